/*
 * Holds the BannerView from the book store header layout. It is looked up once per holder, so
 * BannerHeaderAdapter can feed and wire it without searching again.
 */
package app.bookstore.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;

import elritix.io.component.widget.BannerView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {

  public final BannerView banner;

  public BannerViewHolder(@NonNull View view) {
    super(view);
    banner = view.findViewById(R.id.book_store_banner);
  }
}
