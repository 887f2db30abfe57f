/*
 * Binds AboutActivity's toolbar, version text and logo as required views, then wires the
 * service-terms and privacy-policy rows when the layout has them. Those two rows are kept in
 * fields of this binding so unbind can detach their listeners; each listener forwards a click to
 * the matching method on the activity.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  public View serviceTermsView;

  public View privacyPolicyView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVersion = Utils.castView(Utils.findRequiredView(source, R.id.about_version, "field 'mVersion'"), R.id.about_version, "field 'mVersion'", TextView.class);
    // mLogo stays a plain View, while mToolbar and mVersion are cast and make binding fail if the
    // layout uses another class.
    target.mLogo = Utils.findRequiredView(source, R.id.about_logo, "field 'mLogo'");
    View view;
    // A layout without this id just leaves serviceTermsView null and sets no listener; the privacy
    // row below works the same way.
    view = source.findViewById(R.id.about_service_terms);
    if (view != null) {
      serviceTermsView = view;
      view.setOnClickListener(new ServiceTermsClickListener(target));
    }
    view = source.findViewById(R.id.about_privacy_policy);
    if (view != null) {
      privacyPolicyView = view;
      view.setOnClickListener(new PrivacyPolicyClickListener(target));
    }
  }

  /** Drops the row listeners; the fields stay as they are. */
  @Override
  public void unbind() {
    // The null checks let unbind run when a row was never found, or a second time, without error.
    if (serviceTermsView != null) {
      serviceTermsView.setOnClickListener(null);
      serviceTermsView = null;
    }
    if (privacyPolicyView != null) {
      privacyPolicyView.setOnClickListener(null);
      privacyPolicyView = null;
    }
  }
}
