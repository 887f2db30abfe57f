// Stand-in for the Facebook SDK's InternalAppEventsLogger (com.facebook.android:facebook-core): app
// events are not sent to Facebook here; each event is written to the Android log.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class InternalAppEventsLogger {
    private final String applicationId;

    public InternalAppEventsLogger(Context context, String applicationId) {
        this.applicationId = applicationId;
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d("AppEvents", "event " + eventName + " " + parameters + " app=" + applicationId);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.d("AppEvents", "event " + eventName + " value=" + valueToSum + " " + parameters + " app=" + applicationId);
    }
}
