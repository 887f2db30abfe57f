package com.lanmevia.i18n.app.ui.bookdetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.model.BookInfo;

public final class BookDetailCommentItem implements MultiItemEntity {

    public int commentCount;
    public BookInfo comment;

    @Override
    public final int getItemType() {
        // Item type 4 must stay distinct from the header (1) and chapter (2) types.
        return 4;
    }

    /** The recommended book of this row, under the name the row click handler reads. */
    public BookInfo getBook() {
        return comment;
    }

    /** The recommend section's id, kept in commentCount by the recommend handler. */
    public int getRecommendId() {
        return commentCount;
    }
}
