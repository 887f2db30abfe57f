/*
 * Lists two kinds of event, LINK and BOOK, with no data of their own.
 */
package com.evbetor.app.ui.dynamicmodel;

public enum Event {
    LINK,
    BOOK
}
