/*
 * Looks up the fragment's sign-in buttons and its hint and latest-login labels in the source view,
 * stores them in the fragment's fields and keeps the fragment so unbind can reach it.
 */
package com.lanmevia.i18n.app.ui.authorization;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmevia.i18n.app.R;

public class SocialSignInFragment_ViewBinding implements Unbinder {
  private SocialSignInFragment target;

  /**
   * Each lookup fails if its id is missing from source; only mHint and mLatestLogin are cast to
   * TextView, the rest stay plain views.
   */
  public SocialSignInFragment_ViewBinding(SocialSignInFragment target, View source) {
    this.target = target;
    target.mFacebook = Utils.findRequiredView(source, R.id.login_facebook, "field 'mFacebook'");
    target.mTwitter = Utils.findRequiredView(source, R.id.login_twitter, "field 'mTwitter'");
    target.mLine = Utils.findRequiredView(source, R.id.login_line, "field 'mLine'");
    target.mGoogle = Utils.findRequiredView(source, R.id.login_google, "field 'mGoogle'");
    target.mGoogleView = Utils.findRequiredView(source, R.id.login_google_view, "field 'mGoogleView'");
    target.mWechat = Utils.findRequiredView(source, R.id.login_wechat, "field 'mWechat'");
    target.mEmail = Utils.findRequiredView(source, R.id.login_email, "field 'mEmail'");
    target.mHint = Utils.findRequiredViewAsType(source, R.id.login_hint, "field 'mHint'", TextView.class);
    target.mLatestLogin = Utils.findRequiredViewAsType(source, R.id.login_history, "field 'mLatestLogin'", TextView.class);
  }

  /**
   * Clears all bound fields so they drop their view references after unbind.
   */
  @Override public void unbind() {
    // this.target itself is not cleared, so a second unbind just sets the fields to null again.
    SocialSignInFragment target = this.target;
    target.mFacebook = null;
    target.mTwitter = null;
    target.mLine = null;
    target.mGoogle = null;
    target.mGoogleView = null;
    target.mWechat = null;
    target.mEmail = null;
    target.mHint = null;
    target.mLatestLogin = null;
  }
}
