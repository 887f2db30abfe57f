/*
 * Assigns each BookHolder field by looking up its view id inside the row and casting it to the
 * field's type. Unlike the required-view lookups in the other bindings, these use plain
 * findViewById, and unbind leaves the fields in place.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import viewbinding.ViewBindingUtils;

public class BookHolder_ViewBinding implements Unbinder {

    public BookHolder_ViewBinding(BookHolder target, View source) {
        // Reads a static field of the helper; the value itself is not used
        int state = ViewBindingUtils.state;
        // findViewById returns null when the id is absent from the row; castView receives that
        // result together with the id and a field description.
        target.cover = ViewBindingUtils.castView(source.findViewById(R.id.store_item_book_cover), R.id.store_item_book_cover, "field 'cover'", ImageView.class);
        target.name = ViewBindingUtils.castView(source.findViewById(R.id.store_item_book_name), R.id.store_item_book_name, "field 'name'", TextView.class);
        target.tag = ViewBindingUtils.castView(source.findViewById(R.id.store_item_book_tag), R.id.store_item_book_tag, "field 'tag'", TextView.class);
        target.status = ViewBindingUtils.castView(source.findViewById(R.id.store_item_book_status), R.id.store_item_book_status, "field 'status'", TextView.class);
        target.desc = ViewBindingUtils.castView(source.findViewById(R.id.store_item_book_desc), R.id.store_item_book_desc, "field 'desc'", TextView.class);
        target.category = ViewBindingUtils.castView(source.findViewById(R.id.store_item_book_category), R.id.store_item_book_category, "field 'category'", TextView.class);
        target.words = ViewBindingUtils.castView(source.findViewById(R.id.store_item_book_words), R.id.store_item_book_words, "field 'words'", TextView.class);
        target.readNumber = ViewBindingUtils.castView(source.findViewById(R.id.store_item_book_read_number), R.id.store_item_book_read_number, "field 'readNumber'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the holder keeps its view references for as long as it lives.
     */
    @Override
    public void unbind() {
    }
}
