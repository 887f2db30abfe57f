/*
 * Binds genre entries into grid rows, loading each cover image and setting the name text.
 * getDataCount reports how many rows are loaded, and GenreFragment uses it to decide whether to
 * show its error view.
 */
package com.evbetor.app.ui.genre;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bookstore.domain.model.GenreItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import e1.b.f.a.r.c.x1;

import h.b.b.a.a;
import h.e.a.r.e;

import h1.a.a.d.c;

import y0.q.b.p;

public final class GenreAdapter extends BaseQuickAdapter<GenreItem, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, GenreItem item) {
        if (helper == null) {
            p.a("helper");
            throw null;
        } else if (item != null) {
            View itemView = helper.itemView;
            p.a((Object) itemView, "helper.itemView");
            // Starts an image request for item.cover with the two cover drawables set as options.
            // The next line adds one more option, and the line after it sends the result into the
            // row's cover view.
            c<Drawable> requestBuilder = x1.b(itemView.getContext()).a(item.cover).a_8(((e) a.a(R.drawable.place_holder_cover)).a(R.drawable.default_cover));
            requestBuilder.a(h.e.a.n.k.e.c.b());
            requestBuilder.a((ImageView) helper.getView(R.id.item_genre_cover));
            helper.setText(R.id.item_genre_title, item.name);
        } else {
            p.a("item");
            throw null;
        }
    }

    public GenreAdapter() {
        super(R.layout.item_genre);
    }

    /**
     * This is zero until the first successful load sets the data.
     */
    public final int getDataCount() {
        return getData().size();
    }
}
