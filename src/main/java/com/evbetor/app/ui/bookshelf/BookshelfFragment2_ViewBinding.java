/*
 * Assigns the bookshelf fragment's toolbar, pager and tab views from the given root by resource
 * id.
 */
package com.evbetor.app.ui.bookshelf;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanmevia.i18n.app.R;

public class BookshelfFragment2_ViewBinding implements Unbinder {

    public BookshelfFragment2_ViewBinding(BookshelfFragment2 target, View source) {
        // Each lookup throws if the id is missing from the layout or the view has a different
        // type, so the layout must contain all three.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.bookshelf_shelf_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.shelf_tab, "field 'mTab'", TabLayout.class);
    }

    // Bound views are not released here.
    @Override
    public void unbind() {
    }
}
