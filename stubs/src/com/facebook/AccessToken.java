// Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login): sign-in is not rebuilt here.
// There is no signed-in Facebook account unless a test's own LoginManager.setTestAccount call
// made one.
package com.facebook;

import java.util.Date;

public final class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String userId, Date expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Date getExpires() {
        return expires;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public static synchronized boolean isCurrentAccessTokenActive() {
        return current != null && !current.isExpired();
    }
}
