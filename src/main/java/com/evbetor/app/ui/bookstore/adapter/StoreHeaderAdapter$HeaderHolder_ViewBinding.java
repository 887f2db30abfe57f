/*
 * Binds the banner widget of a StoreHeaderAdapter header holder from book_store_banner. No target
 * is kept, so unbind leaves the field set.
 */
package com.evbetor.app.ui.bookstore.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import r0.b.c;

import elritix.io.component.widget.BannerView;

public class StoreHeaderAdapter$HeaderHolder_ViewBinding implements Unbinder {

    public StoreHeaderAdapter$HeaderHolder_ViewBinding(StoreHeaderAdapter.HeaderHolder target, View source) {
        target.bannerView = c.c(source, R.id.book_store_banner, "field 'bannerView'", BannerView.class);
    }

    @Override
    public void unbind() {
    }
}
