/*
 * Empty interface that declares no methods.
 */
package com.evbetor.app.view;

public interface ViewActionListener {
}
