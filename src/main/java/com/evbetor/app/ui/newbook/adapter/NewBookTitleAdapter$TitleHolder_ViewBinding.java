package com.evbetor.app.ui.newbook.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evbetor.app.ui.bookstore.widget.LimitChronometer;
import com.lanmevia.i18n.app.R;

import r0.b.c;

public class NewBookTitleAdapter$TitleHolder_ViewBinding implements Unbinder {

  /**
   * hint is bound as a plain View, so any view type works in the layout. chronometer must be a
   * LimitChronometer there.
   */
  public NewBookTitleAdapter$TitleHolder_ViewBinding(NewBookTitleAdapter.TitleHolder target, View source) {
    target.name =
        c.c(source, R.id.new_book_item_title_name, "field 'name'", TextView.class);
    target.chronometer = c.c(source, R.id.new_book_item_title_chronometer,
        "field 'chronometer'", LimitChronometer.class);
    target.hint = c.a(source, R.id.new_book_item_title_hint, "field 'hint'");
  }
}
