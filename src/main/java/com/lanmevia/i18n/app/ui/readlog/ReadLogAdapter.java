package com.lanmevia.i18n.app.ui.readlog;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.f_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import java.util.List;

import app.model.BookDetail;
import app.model.BookInfo;

public class ReadLogAdapter extends BaseQuickAdapter<BookDetail, BaseViewHolder> {
    public ReadLogAdapter(int layoutResId, List<BookDetail> list) {
        super(layoutResId, list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, BookDetail bookDetail) {
        BookInfo bookInfo = bookDetail.book;
        baseViewHolder.setText(R.id.book_item_name, bookInfo.name).setText(R.id.book_item_desc, bookInfo.intro).setText(R.id.book_item_progress, this.mContext.getString(R.string.read_progress, bookDetail.lastRead.chapterName));
        com.bumptech.glide.b_2.d(this.mContext)
                .i(Drawable.class)
                .F(bookInfo.cover)
                .a(new f_2().f(R.drawable.default_cover))
                .G(g6.b_2.c()).C((ImageView) baseViewHolder.getView(R.id.book_item_cover));
    }

    @Override
    public final long getItemId(int position) {
        return this.mData.get(position).book.id;
    }
}
