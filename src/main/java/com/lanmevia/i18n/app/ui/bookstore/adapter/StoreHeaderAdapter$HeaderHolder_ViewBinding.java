/*
 * Binds the store header's banner view into a HeaderHolder and clears it on unbind. A second
 * unbind throws, because the stored target is already null by then.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import elritix.io.component.widget.BannerView;

import butterknife.internal.Utils;

public class StoreHeaderAdapter$HeaderHolder_ViewBinding implements Unbinder {

  private StoreHeaderAdapter.HeaderHolder target;

  public StoreHeaderAdapter$HeaderHolder_ViewBinding(StoreHeaderAdapter.HeaderHolder target,
      View source) {
    this.target = target;
    // Utils.findRequiredView looks the banner up by id within the header row before castView casts
    // it to BannerView.
    target.bannerView = Utils.castView(Utils.findRequiredView(source, R.id.book_store_banner, "field 'bannerView'"), R.id.book_store_banner, "field 'bannerView'", BannerView.class);
  }

  @Override
  public void unbind() {
    StoreHeaderAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.bannerView = null;
  }
}
