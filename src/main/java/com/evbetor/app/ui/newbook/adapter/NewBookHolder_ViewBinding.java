package com.evbetor.app.ui.newbook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import r0.b.c;

public class NewBookHolder_ViewBinding implements Unbinder {

  /**
   * Fills every NewBookHolder field from the new_book_item ids in source. A field added to the
   * holder needs a matching line here, with the quoted field name matching it.
   */
  public NewBookHolder_ViewBinding(NewBookHolder target, View source) {
    target.cover =
        c.b(source, R.id.new_book_item_book_cover, "field 'cover'", ImageView.class);
    target.name = c.a(source.findViewById(R.id.new_book_item_book_name),
        R.id.new_book_item_book_name, "field 'name'", TextView.class);
    target.status = c.a(source.findViewById(R.id.new_book_item_book_status),
        R.id.new_book_item_book_status, "field 'status'", TextView.class);
    target.desc = c.a(source.findViewById(R.id.new_book_item_book_desc),
        R.id.new_book_item_book_desc, "field 'desc'", TextView.class);
    target.category = c.a(source.findViewById(R.id.new_book_item_book_category),
        R.id.new_book_item_book_category, "field 'category'", TextView.class);
    // The class passed with each id must agree with the field type. cover is the only ImageView;
    // the rest are TextViews.
    target.words = c.a(source.findViewById(R.id.new_book_item_book_words),
        R.id.new_book_item_book_words, "field 'words'", TextView.class);
    target.badge = c.a(source.findViewById(R.id.new_book_item_book_badge),
        R.id.new_book_item_book_badge, "field 'badge'", TextView.class);
  }
}
