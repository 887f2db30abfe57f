// Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login): the PKCE code challenge
// methods of a login request.
package com.facebook.login;

public enum CodeChallengeMethod {
    S256,
    PLAIN
}
