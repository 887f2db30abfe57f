/*
 * Reports each switch toggle for auto-tracking and does nothing else; the checked state is never
 * read.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
  @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
  }
}
