/*
 * Binds each ChapterItem of the shown suggestion to an item_end_page_content row, putting its
 * title and description into two text views and using the item's id as the row's stable id.
 */
package com.evbetor.app.ui.reader.endpage;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import group.deny.reader.widget.PlainTextView;

import app.data.domain.model.ChapterItem;

import y0.q.b.p;

public final class EndPageContentListAdapter extends BaseQuickAdapter<ChapterItem, BaseViewHolder> {
    public EndPageContentListAdapter(Context context) {
        super(R.layout.item_end_page_content);
        // The context is only checked for null and is not kept.
        if (context == null) {
            p.a("context");
            throw null;
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ChapterItem item) {
        if (baseViewHolder == null) {
            p.a("helper");
            throw null;
        } else if (item != null) {
            baseViewHolder.setText(R.id.end_page_book_chapter, item.title);
            ((PlainTextView) baseViewHolder.getView(R.id.end_page_book_desc)).setText(item.desc);
        } else {
            p.a("item");
            throw null;
        }
    }

    @Override
    public long getItemId(int i) {
        // Positions count header views first, so the header count is subtracted: with one header,
        // position 3 reads mData[2].
        return this.mData.get(i - getHeaderLayoutCount()).id;
    }
}
