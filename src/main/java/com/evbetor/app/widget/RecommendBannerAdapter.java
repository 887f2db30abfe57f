/*
 * Feeds an endless banner from a list of BannerItem, mapping each adapter position onto the list
 * by modulo. Holders are inflated from item_home_recommend_banner. Binding loads each item
 * operation's image with Glide. Clicks go to a BannerClickListener built with this adapter and the
 * holder.
 */
package com.evbetor.app.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.welfare.adapter.BannerItem;

import java.util.ArrayList;

public final class RecommendBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public ArrayList items;
  public RecommendItemClickListener itemClickListener;
  public int placeholderColor;
  public int errorColor;

  @Override
  public int getItemCount() {
    // Unlike the account banner, even a single item gets Integer.MAX_VALUE positions, so that one
    // image repeats without end.
    return this.items.isEmpty() ? 0 : Integer.MAX_VALUE;
  }

  @Override
  public long getItemId(int position) {
    // The id comes from the operation image's hashCode, so repeats of one item, or items sharing
    // an image, get the same id.
    return ((BannerItem) this.items.get(position % this.items.size())).getOperation().getImage().hashCode();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder = new RecommendBannerViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_home_recommend_banner, parent, false));

    // The listener is attached once per created holder, not on every bind, so it has to work out
    // the current position when it fires.
    viewHolder.itemView.setOnClickListener(new BannerClickListener(this, viewHolder, 0));

    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    RecommendBannerViewHolder h = (RecommendBannerViewHolder) holder;
    // This guard keeps position % size from dividing by zero when the list is empty.
    if (!this.items.isEmpty()) {
      BannerItem item = (BannerItem) this.items.get(position % this.items.size());
      // A colour field of -1 falls back to light grey, which also rules out opaque white, whose
      // int value is -1.
      com.bumptech.glide.Glide.with(h.itemView.getContext())
          .load(item.getOperation().getImage())
          .placeholder(new ColorDrawable(this.placeholderColor == -1 ? Color.parseColor("#FFEEEEEE") : this.placeholderColor))
          .error(new ColorDrawable(this.errorColor == -1 ? Color.parseColor("#FFEEEEEE") : this.errorColor))
          .into(h.cover);
    }
  }
}
