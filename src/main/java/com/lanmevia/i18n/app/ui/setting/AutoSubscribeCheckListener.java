/*
 * Applies one switch change for one book. The listener reaches SubscribeSettingActivity through
 * the adapter's listener field, so when that field is null the change is only tracked and not
 * applied.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashSet;

import app.model.BookInfo;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Applies one switch change. It updates the activity's unsubscribed set, then saves the choice
 * through BookDataRepository on the io scheduler.
 */
public final class AutoSubscribeCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final AutoSubscribeAdapter adapter;
  public final BookInfo item;

  public AutoSubscribeCheckListener(AutoSubscribeAdapter adapter, BookInfo item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // This consumer is used only as a route to the activity; its accept method is not called here.
    SubscribeListConsumer consumer = this.adapter.listener;
    if (consumer != null) {
      int bookId = this.item.id;
      SubscribeSettingActivity activity = consumer.activity;
      // Updating the set keeps later rebinds of this row showing the state the user chose.
      HashSet set = activity.adapter.unsubscribedIds;
      if (isChecked) {
        // remove and add box bookId to an Integer, which matches the Integer values that contains
        // checks in convert.
        set.remove(bookId);
      } else {
        set.add(bookId);
      }
      AutoSubscribeViewModel viewModel = activity.presenter;
      // The write runs on the io scheduler, off the main thread. bookId and isChecked are captured
      // at the time of the change, so a later toggle starts its own separate save.
      Completable.fromAction(() -> viewModel.getRepository().setAutoSubscribe(bookId, isChecked))
        .subscribeOn(Schedulers.io()).subscribe();
    }

    // Tracked even when the listener is null and nothing is saved.
    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
  }
}
