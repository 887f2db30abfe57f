/*
 * Opens an external web page from the About screen by starting ExternalWebActivity with the page
 * address in the "url" extra, then reports the click for auto-tracking.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.view.View;

import android.content.Intent;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanmevia.i18n.app.ui.common.ExternalWebActivity;

/**
 * Type 0 passes the privacy agreement page address to ExternalWebActivity, and any other type passes the terms
 * of service address. AboutActivity wires privacy as 0 and terms as 1.
 */
public final class AboutClickListener implements View.OnClickListener {
  /**
   * Only 0 has its own branch; every other value opens the terms page.
   */
  public final int type;
  public final AboutActivity activity;

  public AboutClickListener(AboutActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    AboutActivity aboutActivity = activity;
    switch (type) {
      default: {
        int code = AboutActivity.defaultCode;
        int webCode = ExternalWebActivity.defaultCode;
        // The intent is built from the About activity, so the web page opens on top of the About
        // screen.
        aboutActivity.startActivity(new Intent(aboutActivity, ExternalWebActivity.class).putExtra("url", "https://docs.example/v1/h5/common/termsService.html"));
        break;
      }
      case 0: {
        int code = AboutActivity.defaultCode;
        int webCode = ExternalWebActivity.defaultCode;
        aboutActivity.startActivity(new Intent(aboutActivity, ExternalWebActivity.class).putExtra("url", "https://docs.example/v1/h5/common/privacyAgreement.html"));
        break;
      }
    }
    // Runs after both branches, so each tap on either row is tracked once.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
