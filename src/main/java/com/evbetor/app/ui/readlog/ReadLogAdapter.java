/*
 * Binds each ReadLogItem to a book_list_item_3 row showing title, intro, formatted read progress
 * and cover image. getItemId returns the row's book id, which ReadLogActivity uses to open the
 * reader.
 */
package com.evbetor.app.ui.readlog;

import android.widget.ImageView;

import app.domain.model.entity.BookItem;
import app.domain.model.entity.ReadLogItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import e1.b.f.a.r.c.x1;

import h.e.a.r.e;

import h1.a.a.d.c;

import java.util.List;

public class ReadLogAdapter extends BaseQuickAdapter<ReadLogItem, BaseViewHolder> {

    public ReadLogAdapter(List<ReadLogItem> data) {
        super(R.layout.book_list_item_3, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ReadLogItem item) {
        BookItem book = item.book;
        helper.setText(R.id.book_item_name, book.name)
                .setText(R.id.book_item_desc, book.intro)
                .setText(R.id.book_item_progress, mContext.getString(R.string.read_progress,
                        item.record.progress));
        // The cover URL goes through x1.b(mContext), with R.drawable.default_cover supplied
        // through e, and the result is set into book_item_cover.
        c request = ((c) x1.b(mContext).f().a(book.cover)).a_8(new e().a(R.drawable.default_cover));
        request.a(h.e.a.n.k.e.c.b());
        request.a((ImageView) helper.getView(R.id.book_item_cover));
    }

    @Override
    public long getItemId(int position) {
        // The position must lie within the current data list; the id comes from the nested book,
        // not from the read record.
        return getData().get(position).book.id;
    }
}
