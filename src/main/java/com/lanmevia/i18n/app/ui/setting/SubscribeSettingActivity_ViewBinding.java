/*
 * Binds the auto-subscribe screen's toolbar, list and status layout into a
 * SubscribeSettingActivity, keeping the activity so that unbind can clear the three fields once.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

import x4.c_2;

public class SubscribeSettingActivity_ViewBinding implements Unbinder {
  private SubscribeSettingActivity target;

  public SubscribeSettingActivity_ViewBinding(SubscribeSettingActivity target) {
    // The root searched is the window decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeSettingActivity_ViewBinding(SubscribeSettingActivity target, View source) {
    this.target = target;

    // Each field takes c_2.a applied to c_2.b's result, with the id, a label naming the field and
    // the class the field needs.
    target.mToolbar = c_2.a(c_2.b(source, "field 'mToolbar'", R.id.toolbar), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = c_2.a(c_2.b(source, "field 'mRecyclerView'", R.id.auto_subscribe_list), R.id.auto_subscribe_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewStatus = c_2.a(c_2.b(source, "field 'mViewStatus'", R.id.auto_subscribe_status), R.id.auto_subscribe_status, "field 'mViewStatus'", NewStatusLayout.class);
  }

  @Override
  public void unbind() {
    SubscribeSettingActivity target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mViewStatus = null;
  }
}
