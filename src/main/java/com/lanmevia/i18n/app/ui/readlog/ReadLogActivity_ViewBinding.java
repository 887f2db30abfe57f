/*
 * Binds the read-log screen's toolbar, swipe-refresh layout and list into ReadLogActivity fields
 * through ButterKnife's required-view lookup and cast.
 */
package com.lanmevia.i18n.app.ui.readlog;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import butterknife.internal.Utils;

public class ReadLogActivity_ViewBinding implements Unbinder {
  /**
   * Given only the activity, the root searched is its window decor view, so the content view must
   * already be set or every lookup below fails.
   */
  public ReadLogActivity_ViewBinding(ReadLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadLogActivity_ViewBinding(ReadLogActivity target, View source) {
    // findRequiredView throws IllegalStateException naming the label when the id is absent, and
    // castView throws the same when the view has another class.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.reader_log_refresh, "field 'refreshLayout'"), R.id.reader_log_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.reader_log_list, "field 'recyclerView'"), R.id.reader_log_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
