/*
 * Sets the toolbar field of a SubscribeRecordActivity through Utils.b. The one-argument
 * constructor passes the activity window's decor view as the root view to search.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmevia.i18n.app.R;

public class SubscribeRecordActivity_ViewBinding implements Unbinder {
  private SubscribeRecordActivity target;

  public SubscribeRecordActivity_ViewBinding(SubscribeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeRecordActivity_ViewBinding(SubscribeRecordActivity target, View source) {
    this.target = target;

    // The toolbar is the only view bound here, and its id comes from com.lanmevia.i18n.app.R.
    target.mToolbar = Utils.b(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }
}
