// Stand-in for Google Sign-In (play-services-auth): sign-in is not rebuilt here. No account is
// signed in and the sign-in screen cancels, unless a test's own GoogleSignIn.setTestAccount call
// provided an account.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInStatusCodes {
    public static final int SIGN_IN_FAILED = 12500;
    public static final int SIGN_IN_CANCELLED = 12501;
    public static final int SIGN_IN_CURRENTLY_IN_PROGRESS = 12502;

    private GoogleSignInStatusCodes() {
    }
}
