// Stand-in for Google Mobile Ads (play-services-ads): ad services are not rebuilt here.
// Initialisation only records that it ran and tells the listener that no adapter is ready.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private static volatile boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        initialized = true;
        if (listener != null) {
            NoFill.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitializationComplete(new InitializationStatus(Collections.emptyMap()));
                }
            });
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
