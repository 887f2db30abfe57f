/*
 * Fills and clears the three view fields of NewBookTitleAdapter.TitleHolder. All three lookups are
 * required, so the title layout must contain every id or the constructor fails.
 */
package com.evbetor.app.ui.newbook.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.ui.bookstore.widget.LimitChronometer;
import com.lanmevia.i18n.app.R;

import butterknife.internal.Utils;

public class NewBookTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
  private NewBookTitleAdapter.TitleHolder target;

  public NewBookTitleAdapter$TitleHolder_ViewBinding(NewBookTitleAdapter.TitleHolder target, View source) {
    this.target = target;
    target.name =
        Utils.findRequiredViewAsType(source, R.id.new_book_item_title_name, "field 'name'", TextView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.new_book_item_title_chronometer,
        "field 'chronometer'", LimitChronometer.class);
    // The hint is bound as a plain View with no cast, which is enough because the adapter only
    // changes its visibility.
    target.hint = Utils.findRequiredView(source, R.id.new_book_item_title_hint, "field 'hint'");
  }

  @Override
  public void unbind() {
    NewBookTitleAdapter.TitleHolder target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.name = null;
    target.chronometer = null;
    target.hint = null;
  }
}
