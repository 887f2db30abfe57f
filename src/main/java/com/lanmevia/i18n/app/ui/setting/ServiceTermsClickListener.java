/*
 * Debounced click listener that hands each accepted click on its view to
 * AboutActivity.clickServiceTerms with that view.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.view.View;

public final class ServiceTermsClickListener extends butterknife.internal.DebouncingOnClickListener {
  public final AboutActivity activity;

  public ServiceTermsClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.clickServiceTerms(view);
  }
}
