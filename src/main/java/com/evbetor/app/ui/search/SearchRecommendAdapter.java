/*
 * Binds recommended books into the search hint grid: each BookItem row loads its cover into
 * book_item_cover through the x1.b request chain and shows the book's name. setRecommendData keeps
 * the whole RecommendBooks object for its count and replaces the list with its books.
 */
package com.evbetor.app.ui.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.book.domain.model.BookItem;
import app.book.domain.model.RecommendBooks;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import e1.b.f.a.r.c.x1;

import h1.a.a.d.c;

import java.util.ArrayList;

public class SearchRecommendAdapter
        extends BaseQuickAdapter<BookItem, BaseViewHolder> {

    public RecommendBooks recommendData;

    public SearchRecommendAdapter() {
        super(R.layout.book_grid_item, new ArrayList());
    }

    @Override
    public long getItemId(int position) {
        // Row ids are book ids, so each id stays tied to its book when the list is replaced.
        return ((BookItem) getItem(position)).id;
    }

    @Override
    public void convert(BaseViewHolder helper, BookItem item) {
        Context context = helper.itemView.getContext();
        ImageView mImage = helper.getView(R.id.book_item_cover);
        // A missing cover becomes an empty URL rather than null, so the request is still built
        // with the placeholder and default drawables given to it.
        String coverUrl = item.cover == null ? "" : item.cover.url;
        c<Drawable> builder =
                x1.b(context)
                        .a(coverUrl)
                        .b_4(R.drawable.place_holder_cover)
                        .a_6(R.drawable.default_cover);
        builder.a(h.e.a.n.k.e.c.b());
        builder.a(mImage);

        helper.setText(R.id.book_item_name, item.name);
    }

    public int getRecommendCount() {
        // count is the value stored in RecommendBooks, not books.size(); it is 0 before any data
        // is set.
        return recommendData == null ? 0 : recommendData.count;
    }

    public void setRecommendData(RecommendBooks recommendData) {
        this.recommendData = recommendData;
        // recommendData must be non-null, because books is read from it.
        this.setNewData(recommendData.books);
    }
}
