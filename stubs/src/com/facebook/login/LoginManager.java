// Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login): sign-in is not rebuilt here.
// No Facebook app or server is reached: a login is answered with onCancel, unless a test's own
// setTestAccount call provided an account, which then signs in.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;
    private AccessToken testAccount;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Test hook of this stand-in: the account the next login signs in with.
     */
    public synchronized void setTestAccount(String token, String userId) {
        testAccount = token == null ? null
                : new AccessToken(token, userId, new Date(System.currentTimeMillis() + 3600_000L));
    }

    public synchronized void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public synchronized void unregisterCallback(CallbackManager callbackManager) {
        this.callback = null;
    }

    public void logInWithReadPermissions(Fragment fragment, final Collection<String> permissions) {
        final FacebookCallback<LoginResult> target;
        final AccessToken account;
        synchronized (this) {
            target = callback;
            account = testAccount;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    return;
                }
                if (account == null) {
                    target.onCancel();
                } else {
                    AccessToken.setCurrentAccessToken(account);
                    target.onSuccess(new LoginResult(account, new HashSet<>(permissions)));
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
