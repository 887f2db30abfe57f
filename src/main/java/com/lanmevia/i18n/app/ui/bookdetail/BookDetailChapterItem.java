package com.lanmevia.i18n.app.ui.bookdetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.model.BookTopic;

public final class BookDetailChapterItem implements MultiItemEntity {

    public BookTopic chapter;

    @Override
    public final int getItemType() {
        // Item type 2 must stay distinct from the header (1) and comment (4) types.
        return 2;
    }

    /** The topic of this row, under the name the row click handler reads. */
    public BookTopic getTopic() {
        return chapter;
    }
}
