/*
 * Fills horizontal book cells with a name and a cover image loaded through Glide with a
 * cross-fade. mContext is never assigned in this class, so it must be set before rows are bound.
 */
package com.evbetor.app.ui.reader.endpage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bookstore.domain.model.BookItem;
import com.bookstore.domain.model.CoverInfo;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import imageloader.glide.app.module.GlideRequest;
import imageloader.glide.app.module.GlideRequests;

import support.ui.util.display.screen.density.DensityUtils;

public final class AuthorBookAdapter extends BaseQuickAdapter<BookItem, BaseViewHolder> {
    public Context mContext;

    @Override
    public long getItemId(int position) {
        // Subtracts the header count so that adapter positions map onto data indices, e.g.
        // position 2 with one header reads item 1.
        return this.mData.get(position - getHeaderLayoutCount()).getId();
    }

    @Override
    public void convert(BaseViewHolder helper, BookItem item) {
        CoverInfo coverInfo;
        String str = null;
        helper.setText(R.id.store_item_book_name, item.getName());
        ImageView view = helper.getView(R.id.store_item_book_cover);
        GlideRequests requestManager = DensityUtils.with(this.mContext);
        coverInfo = item.getCoverInfo();
        // A book without cover info loads null, and each cover is requested at a fixed 300 by 400
        // size.
        GlideRequest<Drawable> request = requestManager.load(coverInfo == null ? str : coverInfo.getUrl()).override(300, 400);
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(view);
    }

    protected AuthorBookAdapter() {
        super(R.layout.store_item_book_horizontal);
    }
}
