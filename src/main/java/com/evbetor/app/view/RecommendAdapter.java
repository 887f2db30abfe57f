/*
 * Binds the rows of a recommendation dialog's list, holding either books or events as fixed by
 * viewType at construction. The view type picks the row layout, how convert fills a row and how
 * getItemId derives ids, and each item is cast to BookInfo for type 0 or EventInfo otherwise, so
 * the list contents must match. Images load through Glide with the owning dialog's context, and
 * RecommendItemClickListener reads the ids from getItemId.
 */
package com.evbetor.app.view;

import com.lanmevia.i18n.app.R;

import app.model.BookInfo;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import model.EventInfo;

public final class RecommendAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    public final RecommendDialog dialog;
    public final int viewType;

    public RecommendAdapter(RecommendDialog dialog, int viewType) {
        // viewType 1 selects the event row layout and any other value selects the book row layout.
        super(viewType == 1 ? R.layout.dialog_recommend_item_event : R.layout.dialog_recommend_item_book);
        this.viewType = viewType;
        this.dialog = dialog;
    }

    @Override public final void convert(com.chad.library.adapter.base.BaseViewHolder viewHolder, Object item) {
        switch (this.viewType) {
            case 0:
                BookInfo bookInfo = (BookInfo) item;
                com.elritix.domain.model.Image image = bookInfo.cover;
                // A book without a cover image passes an empty path instead of dereferencing a
                // null cover.
                String vert = image == null ? "" : image.getVert();
                // Book covers use the app's sized request options, show the placeholder cover
                // while loading and the default cover on error, and cross-fade in.
                com.bumptech.glide.Glide.with(this.dialog.getContext()).load(vert).apply(com.evbetor.app.injection.AppUtils.createSizedRequestOptions(R.drawable.place_holder_cover).error(R.drawable.default_cover)).transition(DrawableTransitionOptions.withCrossFade()).into((android.widget.ImageView) viewHolder.getView(R.id.item_book_cover));
                viewHolder.setText(R.id.item_book_name, bookInfo.name);
                return;
            default:
                EventInfo eventInfo = (EventInfo) item;
                // Event covers show the placeholder colour both while loading and on error.
                com.bumptech.glide.Glide.with(this.dialog.getContext()).load(eventInfo.coverUrl).transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.color.placeholder_color).error(R.color.placeholder_color).into((android.widget.ImageView) viewHolder.getView(R.id.item_event_cover));
                viewHolder.setText(R.id.item_event_name, eventInfo.name).setText(R.id.item_event_desc, eventInfo.desc);
        }
    }

    @Override public final long getItemId(int position) {
        switch (this.viewType) {
            case 0:
                BookInfo bookInfo = (BookInfo) getItem(position);
                // A position with no item throws NullPointerException here instead of yielding an
                // id.
                java.util.Objects.requireNonNull(bookInfo);
                // This long id is what RecommendItemClickListener narrows to int and passes to the
                // book detail screen.
                return bookInfo.id;
            default:
                EventInfo eventInfo = (EventInfo) getItem(position);
                java.util.Objects.requireNonNull(eventInfo);
                return eventInfo.id;
        }
    }
}
