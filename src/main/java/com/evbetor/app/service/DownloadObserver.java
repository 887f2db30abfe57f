/*
 * Empty interface with no methods, so implementers owe nothing.
 */
package com.evbetor.app.service;

public interface DownloadObserver {
}
