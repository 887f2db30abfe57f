// Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login): sign-in is not rebuilt here.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() {
        super();
    }

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(Throwable cause) {
        super(cause);
    }
}
