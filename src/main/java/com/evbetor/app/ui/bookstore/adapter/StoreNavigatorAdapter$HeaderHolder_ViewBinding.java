/*
 * Binds the nested RecyclerView of a StoreNavigatorAdapter header holder from
 * book_store_navigator. No target is kept, so unbind has nothing to clear and the field stays set.
 */
package com.evbetor.app.ui.bookstore.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import r0.b.c;

public class StoreNavigatorAdapter$HeaderHolder_ViewBinding implements Unbinder {

    public StoreNavigatorAdapter$HeaderHolder_ViewBinding(StoreNavigatorAdapter.HeaderHolder target, View source) {
        target.navigator = c.c(source, R.id.book_store_navigator, "field 'navigator'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
