// Stand-in for Google Sign-In (play-services-auth): sign-in is not rebuilt here. No account is
// signed in and the sign-in screen cancels, unless a test's own GoogleSignIn.setTestAccount call
// provided an account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;
    private final String email;

    public GoogleSignInAccount(String idToken, String email) {
        this.idToken = idToken;
        this.email = email;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }
}
