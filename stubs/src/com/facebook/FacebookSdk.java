// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core): the SDK is not rebuilt
// here. It only holds the settings the app reads; nothing is sent to Facebook.
package com.facebook;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FacebookSdk {
    private static volatile boolean initialized;
    private static volatile Context applicationContext;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static String getFacebookDomain() {
        return "facebook.com";
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
