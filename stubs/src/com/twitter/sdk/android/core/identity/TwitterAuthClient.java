// Stand-in for Twitter Kit's TwitterAuthClient (com.twitter.sdk.android, not served here; a real
// sign-in needs the Twitter app or Twitter's servers): authorize answers at once, with the session
// a test has set with setTestSession, or else as canceled.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    private static TwitterSession testSession;

    /** For tests only: the session the next sign-ins return; null makes them cancel again. */
    public static void setTestSession(@Nullable TwitterSession session) {
        testSession = session;
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        if (activity == null || callback == null) {
            throw new IllegalArgumentException("Activity and callback must not be null.");
        }
        if (testSession != null) {
            callback.success(new Result<>(testSession));
        } else {
            callback.failure(new TwitterException("Authorization failed, request was canceled."));
        }
    }

    public void cancelAuthorize() {
    }

    public int getRequestCode() {
        return 140;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
