package com.lanmevia.i18n.app.ui.readlog;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import x4.c_2;

/**
 * Binds the three views ReadLogActivity reads; its fields are assigned from this class, so they
 * cannot be private.
 */
public class ReadLogActivity_ViewBinding implements Unbinder {
  public ReadLogActivity_ViewBinding(ReadLogActivity target) {
    // Lookups start at the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReadLogActivity_ViewBinding(ReadLogActivity target, View source) {
    target.mToolbar = c_2.a(c_2.b(source, "field 'mToolbar'", R.id.toolbar), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayout = c_2.a(c_2.b(source, "field 'mLayout'", R.id.reader_log_refresh), R.id.reader_log_refresh, "field 'mLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = c_2.a(c_2.b(source, "field 'mRecyclerView'", R.id.reader_log_list), R.id.reader_log_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
