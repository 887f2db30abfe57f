/*
 * Fills each view field of a BookHolder from the inflated item row, looking every view up by its
 * resource id and passing a label naming the target field. The binding keeps no reference to the
 * holder once the constructor returns.
 */
package com.evbetor.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import r0.b.c;

public class BookHolder_ViewBinding implements Unbinder {

    public BookHolder_ViewBinding(BookHolder target, View source) {
        // The cover goes through a call that takes the row view itself, while each text field
        // below passes the result of findViewById, so that lookup happens here.
        target.cover = c.b(source, R.id.store_item_book_cover, "field 'cover'", ImageView.class);
        target.name = c.a(source.findViewById(R.id.store_item_book_name), R.id.store_item_book_name, "field 'name'", TextView.class);
        target.tag = c.a(source.findViewById(R.id.store_item_book_tag), R.id.store_item_book_tag, "field 'tag'", TextView.class);
        target.status = c.a(source.findViewById(R.id.store_item_book_status), R.id.store_item_book_status, "field 'status'", TextView.class);
        target.desc = c.a(source.findViewById(R.id.store_item_book_desc), R.id.store_item_book_desc, "field 'desc'", TextView.class);
        target.category = c.a(source.findViewById(R.id.store_item_book_category), R.id.store_item_book_category, "field 'category'", TextView.class);
        target.words = c.a(source.findViewById(R.id.store_item_book_words), R.id.store_item_book_words, "field 'words'", TextView.class);
        target.readNumber = c.a(source.findViewById(R.id.store_item_book_read_number), R.id.store_item_book_read_number, "field 'readNumber'", TextView.class);
    }

    /**
     * With no target field kept, there is nothing to clear, and the holder's views stay set after
     * unbind.
     */
    @Override
    public void unbind() {
    }
}
