/*
 * Fills a NewBookHolder's view fields from the row view and later clears them. The constructor
 * does every lookup once. unbind nulls the fields and its own target reference, so each binding
 * can be unbound only once.
 */
package com.evbetor.app.ui.newbook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import butterknife.internal.Utils;

public class NewBookHolder_ViewBinding implements Unbinder {
  private NewBookHolder target;

  public NewBookHolder_ViewBinding(NewBookHolder target, View source) {
    this.target = target;
    // Only the cover is looked up as required. The other six fields go through findViewById and
    // castView, so a row layout without one of those ids leaves that field null instead of failing
    // here.
    target.cover =
        Utils.findRequiredViewAsType(source, R.id.new_book_item_book_cover, "field 'cover'", ImageView.class);
    target.name = Utils.castView(source.findViewById(R.id.new_book_item_book_name),
        R.id.new_book_item_book_name, "field 'name'", TextView.class);
    target.status = Utils.castView(source.findViewById(R.id.new_book_item_book_status),
        R.id.new_book_item_book_status, "field 'status'", TextView.class);
    target.desc = Utils.castView(source.findViewById(R.id.new_book_item_book_desc),
        R.id.new_book_item_book_desc, "field 'desc'", TextView.class);
    target.category = Utils.castView(source.findViewById(R.id.new_book_item_book_category),
        R.id.new_book_item_book_category, "field 'category'", TextView.class);
    target.words = Utils.castView(source.findViewById(R.id.new_book_item_book_words),
        R.id.new_book_item_book_words, "field 'words'", TextView.class);
    target.badge = Utils.castView(source.findViewById(R.id.new_book_item_book_badge),
        R.id.new_book_item_book_badge, "field 'badge'", TextView.class);
  }

  @Override
  public void unbind() {
    NewBookHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.cover = null;
    target.name = null;
    target.status = null;
    target.desc = null;
    target.category = null;
    target.words = null;
    target.badge = null;
  }
}
