// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here; a real login needs the LINE
// app or LINE's servers): the login intent opens LineAuthenticationActivity, which answers at once.
// The login is canceled unless a test has set an account with setTestAccount.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

public final class LineLoginApi {
    static final String EXTRA_CONFIG = "authentication_config";
    static final String EXTRA_PARAMS = "authentication_params";
    public static final String EXTRA_RESULT = "authentication_result";

    private static LineProfile testProfile;
    private static LineCredential testCredential;

    private LineLoginApi() {
    }

    /** For tests only: the account the next logins sign in as; null makes them cancel again. */
    public static void setTestAccount(@Nullable LineProfile profile, @Nullable LineCredential credential) {
        testProfile = profile;
        testCredential = credential;
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return getLoginIntent(context, new LineAuthenticationConfig(channelId, false), params);
    }

    public static Intent getLoginIntent(Context context, LineAuthenticationConfig config,
            LineAuthenticationParams params) {
        Intent intent = new Intent(context, LineAuthenticationActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        intent.putExtra(EXTRA_PARAMS, params);
        return intent;
    }

    /** The result the login screen hands back. */
    public static LineLoginResult loginResult() {
        if (testCredential != null) {
            return LineLoginResult.success(testProfile, testCredential);
        }
        return LineLoginResult.canceled();
    }

    public static LineLoginResult getLoginResultFromIntent(@Nullable Intent intent) {
        if (intent == null) {
            return LineLoginResult.error(LineApiResponseCode.INTERNAL_ERROR,
                    new LineApiError("Callback intent is null"));
        }
        LineLoginResult result = intent.getParcelableExtra(EXTRA_RESULT);
        if (result == null) {
            return LineLoginResult.error(LineApiResponseCode.INTERNAL_ERROR,
                    new LineApiError("Authentication result is not found."));
        }
        return result;
    }
}
