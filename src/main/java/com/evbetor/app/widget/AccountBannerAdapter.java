/*
 * Feeds a banner RecyclerView that scrolls without end. With two or more items it reports
 * Integer.MAX_VALUE positions and maps each position onto the item list by modulo, so the items
 * repeat in order. Every holder is a rounded CardView wrapping a center-cropped ImageView, both
 * built in code. Binding loads the image of the mapped ActOperationHolder into that ImageView with
 * Glide. Clicks go to a BannerClickListener that gets this adapter and the holder.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import util.AppUtils;

import com.evbetor.app.view.BannerClickListener;
import com.lanmevia.i18n.app.ui.accountcenter.ActOperationHolder;

import java.util.ArrayList;

public final class AccountBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public ArrayList items;
  public int placeholderColor;
  public int errorColor;
  public OnBannerItemClickListener itemClickListener;

  @Override
  public int getItemCount() {
    // An empty list yields no pages and a single item yields exactly one, so a lone banner cannot
    // be swiped; only two or more items get the endless count.
    if (this.items.isEmpty()) {
      return 0;
    } else if (this.items.size() == 1) {
      return 1;
    }
    return Integer.MAX_VALUE;
  }

  @Override
  public long getItemId(int position) {
    // The id is the image's hashCode, so items sharing an image share an id; with 3 items,
    // positions 1, 4 and 7 all map to index 1 and return the same id.
    return ((ActOperationHolder) this.items.get(position % this.items.size())).getImage().hashCode();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    CardView cardView = new CardView(context, null);
    // The card has 5 dp corners and no shadow, and overlap prevention is off so the image itself
    // gets clipped to the rounded corners.
    cardView.setRadius(AppUtils.roundDpToPx(5));
    cardView.setCardElevation(AppUtils.roundDpToPx(0));
    cardView.setUseCompatPadding(true);
    cardView.setPreventCornerOverlap(false);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // A 14 dp gap on each side keeps neighbouring cards apart while each card still fills the
    // page.
    layoutParams.setMargins(AppUtils.roundDpToPx(14), 0, AppUtils.roundDpToPx(14), 0);
    cardView.setLayoutParams(layoutParams);

    ImageView imageView = new ImageView(context);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    // The light grey background shows behind the image until Glide draws into it.
    imageView.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
    imageView.setLayoutParams(new RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    cardView.addView(imageView);

    BannerViewHolder bannerViewHolder = new BannerViewHolder(cardView);
    // Binding reaches the image through this field, so it must be set before the holder is
    // returned.
    bannerViewHolder.cover = imageView;

    bannerViewHolder.itemView.setOnClickListener(
        new BannerClickListener(this, 2, bannerViewHolder));

    return bannerViewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    BannerViewHolder h = (BannerViewHolder) holder;

    // This guard keeps the modulo below from dividing by zero if binding runs after the list has
    // been emptied.
    if (!this.items.isEmpty()) {
      ActOperationHolder item =
          (ActOperationHolder) this.items.get(position % this.items.size());
      // A colour field equal to -1 falls back to light grey. Since -1 is also the int value of
      // opaque white, white cannot be chosen as a placeholder or error colour.
      com.bumptech.glide.Glide.with(h.itemView.getContext())
          .load(item.getImage())
          .placeholder(new ColorDrawable(this.placeholderColor == -1 ? Color.parseColor("#FFEEEEEE") : this.placeholderColor))
          .error(new ColorDrawable(this.errorColor == -1 ? Color.parseColor("#FFEEEEEE") : this.errorColor))
          .into(h.cover);
    }
  }
}
