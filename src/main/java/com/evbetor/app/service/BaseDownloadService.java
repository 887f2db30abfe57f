/*
 * Abstract Android Service base that only exposes the constant STATE_IDLE, set to zero.
 */
package com.evbetor.app.service;

import android.app.Service;

public abstract class BaseDownloadService extends Service {
    public static final int STATE_IDLE;

    static {
        STATE_IDLE = 0;
    }
}
