/*
 * Holds one banner item view. Its cover field starts null and is filled in by whoever creates the
 * holder.
 */
package com.evbetor.app.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
  public ImageView cover;

  public BannerViewHolder(View itemView) {
    super(itemView);
  }
}
