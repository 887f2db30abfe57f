/*
 * Receives the list of auto-subscribe books: it logs the list, then shows the empty status when
 * the list is empty, or shows the content and replaces the adapter's data.
 */
package com.lanmevia.i18n.app.ui.setting;

import java.util.List;

import io.reactivex.functions.Consumer;
import logging.AppLogger;

public final class SubscribeListConsumer implements Consumer<Object> {
  /**
   * Also read by AutoSubscribeCheckListener to reach the activity's adapter and view model.
   */
  public final SubscribeSettingActivity activity;

  public SubscribeListConsumer(SubscribeSettingActivity activity) {
    this.activity = activity;
  }

  @Override public void accept(Object value) {
    // A null emission throws NullPointerException at isEmpty.
    List list = (List) value;
    SubscribeSettingActivity subscribeSettingActivity = this.activity;
    AppLogger.log(list);
    // An empty list leaves the adapter's earlier data in place and only changes the status view.
    if (list.isEmpty()) {
      subscribeSettingActivity.statusController.showEmpty();
    } else {
      subscribeSettingActivity.statusController.showContent();
      subscribeSettingActivity.adapter.setNewData(list);
    }
  }
}
