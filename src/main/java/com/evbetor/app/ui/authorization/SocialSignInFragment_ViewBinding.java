/*
 * Copies the sign-in layout's five provider buttons and two TextViews into the fragment's fields
 * when ButterKnife binds it, and unbind sets them all back to null. The second string argument to
 * each lookup names the field being filled.
 */
package com.evbetor.app.ui.authorization;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import r0.b.c;

public class SocialSignInFragment_ViewBinding implements Unbinder {
    private SocialSignInFragment target;

    public SocialSignInFragment_ViewBinding(SocialSignInFragment target, View source) {
        this.target = target;
        // The five buttons are stored as plain Views; only the hint and history views are fetched
        // with TextView.class.
        target.mFacebook = c.a(source, R.id.login_facebook, "field 'mFacebook'");
        target.mTwitter = c.a(source, R.id.login_twitter, "field 'mTwitter'");
        target.mLine = c.a(source, R.id.login_line, "field 'mLine'");
        target.mGoogle = c.a(source, R.id.login_google, "field 'mGoogle'");
        target.mWechat = c.a(source, R.id.login_wechat, "field 'mWechat'");
        target.mHint = c.c(source, R.id.login_hint, "field 'mHint'", TextView.class);
        target.mLatestLogin = c.c(source, R.id.login_history, "field 'mLatestLogin'", TextView.class);
    }

    @Override
    public void unbind() {
        SocialSignInFragment target = this.target;
        // target is nulled on the first call, so any later unbind returns here without touching
        // the fragment.
        if (target == null) {
            return;
        }
        this.target = null;
        target.mFacebook = null;
        target.mTwitter = null;
        target.mLine = null;
        target.mGoogle = null;
        target.mWechat = null;
        target.mHint = null;
        target.mLatestLogin = null;
    }
}
