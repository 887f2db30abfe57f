/*
 * Empty marker interface; implementers have no methods to provide.
 */
package com.lanmevia.i18n.app;

public interface Tagged {}
