// Stand-in for Orhanobut Logger (com.orhanobut:logger), not served by Maven Central: writes to
// android.util.Log under the tag "PRETTY_LOGGER", formatting the message with its arguments.
package com.orhanobut.logger;

import android.util.Log;

public final class Logger {
    private static final String TAG = "PRETTY_LOGGER";

    private Logger() {
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, args.length == 0 ? String.valueOf(message) : String.format(message, args));
    }

    public static void e(String message, Object... args) {
        Log.e(TAG, args.length == 0 ? String.valueOf(message) : String.format(message, args));
    }
}
