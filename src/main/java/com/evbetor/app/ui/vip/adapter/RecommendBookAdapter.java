/*
 * Shows BookItem entries as a three-column vlayout grid section, each cell with a cover loaded
 * through Glide, a name and an optional badge. Holders come from one layout and are bound by
 * position from items, which also supplies the item ids. Every cell shares one view type.
 */
package com.evbetor.app.ui.vip.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.helper.util.RxUtils;
import app.data.source.model.BookItem;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.lanmevia.i18n.app.R;

import h.e.a.r.e;

import h1.a.a.d.c;

import java.util.ArrayList;
import java.util.List;

import lib.core.display.metrics.dimen.util.DensityUtils;

public class RecommendBookAdapter extends DelegateAdapter.Adapter {
    public List<BookItem> items = new ArrayList();

    public class Holder extends RecyclerView.ViewHolder {
        public TextView badgName;
        public TextView bookName;
        public AppCompatImageView imageView;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the book's own id. RecyclerView uses it only when stable ids are enabled for
        // this adapter.
        return this.items.get(position).id;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder2 = (Holder) holder;
        Context context = holder.itemView.getContext();
        BookItem item = this.items.get(position);
        holder2.bookName.setText(item.name);
        // A missing cover object loads an empty string instead of dereferencing null. The request
        // carries placeholder and fallback cover drawables.
        c<Drawable> loader = DensityUtils.glideWith(context).a(item.cover == null ? "" : item.cover.url).a_8(((e) RxUtils.placeholder(R.drawable.place_holder_cover)).a(R.drawable.default_cover));
        loader.a(h.e.a.n.k.e.c.b());
        loader.a(holder2.imageView);
        // badgeText must not be null. Empty text hides the badge with GONE so it takes no space,
        // and a recycled cell shows the badge again when the next item has text.
        if (item.badgeText.isEmpty()) {
            holder2.badgName.setVisibility(8);
        } else {
            holder2.badgName.setText(item.badgeText);
            holder2.badgName.setVisibility(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_book, parent, false);
        view.setClickable(true);
        return new Holder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell reports view type 3.
        return 3;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Three columns with 24dp padding on each side and a 20dp gap between columns, all
        // converted to pixels for the current density.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        layoutHelper.setPaddingLeft(DensityUtils.dp2px(24));
        layoutHelper.setPaddingRight(DensityUtils.dp2px(24));
        layoutHelper.setHGap(DensityUtils.dp2px(20));
        layoutHelper.setIgnoreExtra(true);
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
