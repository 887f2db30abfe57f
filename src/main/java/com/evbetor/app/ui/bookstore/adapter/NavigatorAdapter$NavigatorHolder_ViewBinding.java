/*
 * Fills the icon and name fields of a NavigatorHolder from its cell view, and keeps the holder so
 * that unbind can later clear both fields.
 */
package com.evbetor.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import r0.b.c;

public class NavigatorAdapter$NavigatorHolder_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and reset to null by the first unbind.
     */
    private NavigatorAdapter.NavigatorHolder target;

    public NavigatorAdapter$NavigatorHolder_ViewBinding(NavigatorAdapter.NavigatorHolder target, View source) {
        this.target = target;
        target.icon = c.c(source, R.id.store_item_navigation_icon, "field 'icon'", ImageView.class);
        target.name = c.c(source, R.id.store_item_navigation_name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        NavigatorAdapter.NavigatorHolder target = this.target;
        // A second unbind returns here, so calling it more than once is harmless.
        if (target == null) return;
        this.target = null;
        target.icon = null;
        target.name = null;
    }
}
