/*
 * Fills TitleHolder's five view fields from the row by id and nulls them on unbind. Unlike the
 * other bindings with a stored target, a repeated unbind returns quietly instead of throwing.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.bookstore.widget.LimitChronometer;

import butterknife.internal.Utils;

public class TitleHolder_ViewBinding implements Unbinder {
  private TitleHolder target;

  public TitleHolder_ViewBinding(TitleHolder target, View source) {
    this.target = target;
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.store_item_title_name, "field 'name'"), R.id.store_item_title_name, "field 'name'", TextView.class);
    target.chronometer = Utils.castView(Utils.findRequiredView(source, R.id.store_item_title_chronometer, "field 'chronometer'"), R.id.store_item_title_chronometer, "field 'chronometer'", LimitChronometer.class);
    // hint and interval are plain View fields, so they take the found view without a cast.
    target.hint = Utils.findRequiredView(source, R.id.store_item_title_hint, "field 'hint'");
    target.interval = Utils.findRequiredView(source, R.id.store_item_title_interval, "field 'interval'");
    target.more = Utils.castView(Utils.findRequiredView(source, R.id.item_recommend_more, "field 'more'"), R.id.item_recommend_more, "field 'more'", TextView.class);
  }

  @Override
  public void unbind() {
    TitleHolder target = this.target;
    // Once target is null, later unbind calls return here and have no effect.
    if (target == null) return;
    this.target = null;

    target.name = null;
    target.chronometer = null;
    target.hint = null;
    target.interval = null;
    target.more = null;
  }
}
