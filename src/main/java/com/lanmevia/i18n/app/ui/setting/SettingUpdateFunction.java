/*
 * Zero-argument callback that starts an app update through the activity's navigator and passes the
 * version's forcedUpdate flag. Type 0 and every other type make the same call.
 */
package com.lanmevia.i18n.app.ui.setting;

import kotlin.jvm.functions.Function0;

import app.model.AppVersionNew;

public final class SettingUpdateFunction implements Function0 {
  public final int type;
  public final SettingActivity activity;
  /**
   * forcedUpdate is read each time invoke runs, not when the callback is built.
   */
  public final AppVersionNew item;

  public SettingUpdateFunction(SettingActivity activity, AppVersionNew item, int type) {
    this.type = type;
    this.activity = activity;
    this.item = item;
  }

  @Override public final Object invoke() {
    switch (type) {
      default:
        activity.navigator.startUpdate(item.forcedUpdate);
        break;
      case 0:
        activity.navigator.startUpdate(item.forcedUpdate);
        break;
    }
    // Function0 needs an Object result, so null is returned.
    return null;
  }
}
