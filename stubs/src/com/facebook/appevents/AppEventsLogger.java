// Stand-in for the Facebook SDK's AppEventsLogger (com.facebook:facebook-core; the Facebook SDK is
// replaced by stand-ins here, and app events go to Facebook's servers): events are written to the
// device log only.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private final String applicationId;

    private AppEventsLogger(@Nullable String applicationId) {
        this.applicationId = applicationId;
    }

    public static AppEventsLogger newLogger(Context context) {
        // The SDK resolves null to the app's configured Facebook app id; here getApplicationId
        // stays null.
        return new AppEventsLogger(null);
    }

    public static AppEventsLogger newLogger(Context context, @Nullable String applicationId) {
        return new AppEventsLogger(applicationId);
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, @Nullable Bundle parameters) {
        Log.d(TAG, "event " + eventName + " " + (parameters == null ? "{}" : parameters.toString()));
    }

    public void logEvent(String eventName, double valueToSum) {
        logEvent(eventName, valueToSum, null);
    }

    public void logEvent(String eventName, double valueToSum, @Nullable Bundle parameters) {
        Log.d(TAG, "event " + eventName + " value=" + valueToSum + " "
                + (parameters == null ? "{}" : parameters.toString()));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        logPurchase(purchaseAmount, currency, null);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, @Nullable Bundle parameters) {
        Log.d(TAG, "purchase " + purchaseAmount + " " + currency.getCurrencyCode() + " "
                + (parameters == null ? "{}" : parameters.toString()));
    }

    /**
     * Empty here; the SDK's flush sends queued events to Facebook's servers.
     */
    public void flush() {
    }
}
