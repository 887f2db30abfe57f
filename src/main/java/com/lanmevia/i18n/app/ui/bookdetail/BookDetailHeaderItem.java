package com.lanmevia.i18n.app.ui.bookdetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import search.BookItem;

public final class BookDetailHeaderItem implements MultiItemEntity {

    public BookItem info;

    @Override
    public final int getItemType() {
        // Item type 1 must stay distinct from the chapter (2) and comment (4) types.
        return 1;
    }

    /** The book of this row, under the name the row click handler reads. */
    public BookItem getBook() {
        return info;
    }
}
