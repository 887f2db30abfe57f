/*
 * Shows recommended books as a three-column grid inside a VLayout DelegateAdapter page. Each
 * RecommendBook in the items list gives one clickable cell. onBindViewHolder sets the cell's name,
 * loads its cover through ImageLoader, and shows or hides its badge. The grid's padding and gaps
 * come from onCreateLayoutHelper, and every cell uses view type 3.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.core.parser.b_2;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.request.e_2;
import com.lanmevia.i18n.app.R;

import image.ImageLoader;

import util.DensityUtils;

import model.CoverImage;
import model.RecommendBook;

import java.util.ArrayList;
import java.util.List;

import transition.ImageTransitions;

public final class RecommendBookAdapter extends DelegateAdapter.Adapter {

  public List<RecommendBook> items = new ArrayList<>();

  @NonNull
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_book, parent, false);
    // The row root is made clickable when it is created, so every recycled holder keeps that
    // setting.
    view.setClickable(true);
    return new Holder(view);
  }

  @Override
  public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    Holder holder = (Holder) viewHolder;
    final Context context = holder.itemView.getContext();
    RecommendBook recommend = items.get(position);
    holder.bookName.setText(recommend.name);
    CoverImage coverImage = recommend.cover;
    // A missing cover becomes an empty URL, so a load is still started and the request still sets
    // the target view.
    final String url = coverImage == null ? "" : coverImage.url;
    // The two drawable resources are passed into the request options, and the request then sets a
    // transition and targets the holder's cover view.
    ImageLoader.with(context)
        .load(url)
        .apply(((e_2) b_2.b(R.drawable.place_holder_cover)).j(R.drawable.default_cover))
        .transition(ImageTransitions.defaultTransition())
        .into(holder.imageView);
    // badge must be non-null. Visibility is reset in both branches because recycled holders may
    // still show an earlier book's badge.
    if (recommend.badge.isEmpty()) {
      holder.badgName.setVisibility(View.GONE);
    } else {
      holder.badgName.setText(recommend.badge);
      holder.badgName.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final LayoutHelper onCreateLayoutHelper() {
    // Uses three columns with 24dp padding on each side and a 20dp gap between columns. With
    // auto-expand off, the cells in a short last row are not stretched.
    final GridLayoutHelper helper = new GridLayoutHelper(3);
    helper.setPaddingLeft(DensityUtils.dpToPx(24));
    helper.setPaddingRight(DensityUtils.dpToPx(24));
    helper.setHGap(DensityUtils.dpToPx(20));
    helper.setIgnoreExtra(true);
    helper.setAutoExpand(false);
    return helper;
  }

  @Override
  public final long getItemId(int position) {
    // Returns the book's own id for this position. The position must be within items.
    return items.get(position).id;
  }

  @Override
  public final int getItemViewType(int position) {
    // A fixed type for all cells keeps them apart from the recharge rows (2) and help rows (9).
    return 3;
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  public static class Holder extends RecyclerView.ViewHolder {
    @BindView(R.id.vip_book_cover)
    AppCompatImageView imageView;

    @BindView(R.id.vip_book_name)
    TextView bookName;

    @BindView(R.id.vip_book_item_book_badge)
    TextView badgName;

    public Holder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.a(itemView, this);
    }
  }
}
