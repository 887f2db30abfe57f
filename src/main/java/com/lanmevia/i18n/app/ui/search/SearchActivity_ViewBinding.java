/*
 * Fills SearchActivity's edit box, toolbar and cancel view from a root view, keeping the activity
 * so that unbind can null those fields again.
 */
package com.lanmevia.i18n.app.ui.search;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import x4.c_2;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each typed field takes c_2.a given c_2.b's result, the id, a label naming the field and the
    // field's class; mViewCancel takes c_2.b's result as is.
    target.mEditText = c_2.a(c_2.b(source, "field 'mEditText'", R.id.search_view), R.id.search_view, "field 'mEditText'", EditText.class);
    target.mViewToolbar = c_2.a(c_2.b(source, "field 'mViewToolbar'", R.id.toolbar), R.id.toolbar, "field 'mViewToolbar'", Toolbar.class);
    target.mViewCancel = c_2.b(source, "field 'mViewCancel'", R.id.search_view_cancel);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mViewToolbar = null;
    target.mViewCancel = null;
  }
}
