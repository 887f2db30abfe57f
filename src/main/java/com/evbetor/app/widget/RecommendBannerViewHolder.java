/*
 * Looks up the banner_cover ImageView once when the holder is built, so each bind can load an
 * image without searching the view tree again.
 */
package com.evbetor.app.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;

public final class RecommendBannerViewHolder extends RecyclerView.ViewHolder {
  public final ImageView cover;

  public RecommendBannerViewHolder(View view) {
    super(view);
    this.cover = (ImageView) view.findViewById(R.id.banner_cover);
  }
}
