/*
 * Abstract Android Service base that only exposes the constant FLAG_DISABLED, set to zero.
 */
package com.evbetor.app.service;

import android.app.Service;

public abstract class BaseBackgroundService extends Service {
    public static final int FLAG_DISABLED;

    static {
        FLAG_DISABLED = 0;
    }
}
