/*
 * Debounced click listener that hands each accepted click on its view to
 * AboutActivity.clickPrivacyPolicy with that view.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.view.View;

public final class PrivacyPolicyClickListener extends butterknife.internal.DebouncingOnClickListener {
  public final AboutActivity activity;

  public PrivacyPolicyClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.clickPrivacyPolicy(view);
  }
}
