/*
 * Binds each BookDetail to a history row: book name, intro, a progress line formatted with the
 * last-read chapter title, and the vertical cover loaded through Glide with a cross-fade. Row ids
 * come from the book id.
 */
package com.lanmevia.i18n.app.ui.readlog;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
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
        // getLastRead() is dereferenced directly, so a null last-read record makes binding throw.
        baseViewHolder.setText(R.id.book_item_name, bookInfo.name).setText(R.id.book_item_desc, bookInfo.intro).setText(R.id.book_item_progress, this.mContext.getString(R.string.read_progress, bookDetail.getLastRead().getChapterTitle()));
        Glide.with(this.mContext)
                .as(Drawable.class)
                .load(bookInfo.cover == null ? null : bookInfo.cover.getVert())
                .apply(new RequestOptions().error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) baseViewHolder.getView(R.id.book_item_cover));
    }

    @Override
    public final long getItemId(int position) {
        return this.mData.get(position).book.id;
    }
}
