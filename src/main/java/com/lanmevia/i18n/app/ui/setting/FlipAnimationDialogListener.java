/*
 * Handles a choice in a flip-animation list dialog: the chosen position selects a FlipAnimation,
 * its description is shown on the setting row, and the choice is saved and tracked.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.content.DialogInterface;

import com.evbetor.app.common.config.FlipAnimation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FlipAnimationDialogListener implements DialogInterface.OnClickListener {
  public final SettingActivity activity;

  public FlipAnimationDialogListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(DialogInterface dialog, int which) {
    SettingActivity settingActivity = this.activity;

    // which indexes the enum's declaration order, so the dialog's items must follow that order; a
    // negative button code would throw ArrayIndexOutOfBoundsException.
    FlipAnimation result = FlipAnimation.values()[which];

    settingActivity.flipValueView.setText(result.getDesc());
    // The row text is updated before the save.
    FlipAnimation.save(result);
    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
  }
}
