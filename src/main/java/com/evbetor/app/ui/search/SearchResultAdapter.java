/*
 * Binds search results into item_search_result rows: each SearchResultItem shows its cover, title,
 * intro, category, author and a status label. The cover goes through the same x1.b request chain,
 * with the same placeholder and default drawables, as the recommend grid.
 */
package com.evbetor.app.ui.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.book.domain.model.SearchResultItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import e1.b.f.a.r.c.x1;

import h1.a.a.d.c;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseQuickAdapter<SearchResultItem, BaseViewHolder> {
    public SearchResultAdapter() {
        super(R.layout.item_search_result, new ArrayList());
    }

    @Override
    public void convert(BaseViewHolder helper, SearchResultItem item) {
        Context context = helper.itemView.getContext();
        ImageView cover = helper.getView(R.id.item_search_result_cover);
        // A null cover yields an empty URL, so the request is still built.
        String coverUrl = item.cover == null ? "" : item.cover.url;
        c<Drawable> drawableRequestBuilder =
                x1.b(context)
                        .a(coverUrl)
                        .b_4(R.drawable.place_holder_cover)
                        .a_6(R.drawable.default_cover);
        drawableRequestBuilder.a(h.e.a.n.k.e.c.b());
        drawableRequestBuilder.a(cover);

        // Status 2 is the only value shown as complete; any other value, for example 0 or 1, shows
        // the in-progress string.
        helper.setText(R.id.item_search_result_title, item.title)
                .setText(R.id.item_search_result_desc, item.intro)
                .setText(R.id.item_search_result_category, item.category)
                .setText(R.id.item_search_result_author, item.author)
                .setText(
                        R.id.item_search_result_status,
                        context.getString(
                                item.status == 2
                                        ? R.string.complete_book
                                        : R.string.in_progress_book));
    }
}
