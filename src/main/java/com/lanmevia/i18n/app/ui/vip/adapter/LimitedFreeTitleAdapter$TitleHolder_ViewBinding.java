/*
 * Fills a LimitedFreeTitleAdapter.TitleHolder from a row view: title is cast to TextView and
 * chronometer to LimitChronometer, each taken from the view BindingUtils finds under source by
 * resource id, with a label naming the field.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.bookstore.widget.LimitChronometer;

import bindingutils.BindingUtils;

public class LimitedFreeTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
  public LimitedFreeTitleAdapter$TitleHolder_ViewBinding(LimitedFreeTitleAdapter.TitleHolder target,
      View source) {
    target.title = BindingUtils.castView(BindingUtils.findRequiredView(source, "field 'title'", R.id.vip_title_user_title), R.id.vip_title_user_title, "field 'title'", TextView.class);
    target.chronometer = BindingUtils.castView(BindingUtils.findRequiredView(source, "field 'chronometer'", R.id.vip_title_user_chronometer), R.id.vip_title_user_chronometer, "field 'chronometer'", LimitChronometer.class);
  }
}
