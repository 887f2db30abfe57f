/*
 * Renders each read-history entry as a row. convert fills in the book name and a formatted chapter
 * line, then loads the cover into the row's ImageView. The adapter starts with an empty list, so
 * rows appear only after data is handed to BaseQuickAdapter.
 */
package com.evbetor.app.ui.user.readlog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import shared.util.ui.display.metrics.density.DensityUtils;

import com.core.domain.model.ReadHistoryItem;

import h1.a.a.d.c;

import java.util.ArrayList;

public final class BookHistoryAdapter extends BaseQuickAdapter<ReadHistoryItem, BaseViewHolder> {
    public final Context context;

    public BookHistoryAdapter(Context context) {
        // The book_history_item layout must contain book_item_name, book_item_chapter and
        // book_item_cover, because convert looks each of them up by id.
        super(R.layout.book_history_item, new ArrayList());
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ReadHistoryItem readHistoryItem) {
        // The chapter value is substituted into the read_progress_chapter format string, so that
        // resource must declare a matching placeholder.
        baseViewHolder.setText(R.id.book_item_name, readHistoryItem.name).setText(R.id.book_item_chapter, this.context.getString(R.string.read_progress_chapter, readHistoryItem.chapter));
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.book_item_cover);

        c<Drawable> request = DensityUtils.glideWith(this.context).a(readHistoryItem.cover);

        request.a(h.e.a.n.k.e.c.b());

        // Two drawables, place_holder_cover and default_cover, are supplied to the request before
        // it is aimed at the cover view.
        request.b_4(R.drawable.place_holder_cover)
                .a_6(R.drawable.default_cover)
                .a(imageView);
    }
}
