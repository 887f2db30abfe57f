/*
 * Binds each Boutique topic to an item_boutique card: name, intro, a read count put through the
 * boutique_read_num format string, a frame set to the topic's width-to-height ratio, and a cover
 * loaded by Glide at that size with a cross-fade.
 */
package com.evbetor.app.ui.bookrecommend.boutique;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import base.repo.domain.model.Boutique;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import java.util.Arrays;

import elritix.io.component.widget.AspectRatioLayout;

public final class BoutiqueAdapter extends BaseQuickAdapter<Boutique, BaseViewHolder> {

    public BoutiqueAdapter() {
        super(R.layout.item_boutique);
    }

    /**
     * Counts only the topics in mData, which lets the fragment tell an empty list from one that
     * already shows cards.
     */
    public final int getDataCount() {
        return this.mData.size();
    }

    /**
     * The fragment turns stable ids on: each card's is its topic's id; the load-more row has none.
     */
    @Override
    public long getItemId(int position) {
        Boutique item = getItem(position);
        return item == null ? RecyclerView.NO_ID : item.id;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Boutique item) {
        baseViewHolder.setText(R.id.item_boutique_name, item.name).setText(R.id.item_boutique_intro, item.intro);
        String string = this.mContext.getString(R.string.boutique_read_num);
        Object[] args = new Object[]{item.readCount};
        String format = String.format(string, Arrays.copyOf(args, args.length));
        baseViewHolder.setText(R.id.item_boutique_count, format);
        ((AspectRatioLayout) baseViewHolder.getView(R.id.item_boutique_layout)).setAspectRatio(item.width, item.height);
        View view = baseViewHolder.getView(R.id.item_boutique_cover);
        View itemView = baseViewHolder.itemView;
        // The cover is decoded at the topic's own width and height, the same numbers given to the
        // AspectRatioLayout, so the image and its frame share one ratio, e.g. 600 by 300 gives a
        // 2:1 frame.
        RequestBuilder<Drawable> request = Glide.with(itemView.getContext()).load(item.cover).override(item.width, item.height);
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into((ImageView) view);
    }
}
