package com.evbetor.app.ui.bookshelf;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.lanmevia.i18n.app.R;

import r0.b.c;

public class BookshelfFragment2_ViewBinding implements Unbinder {

    /**
     * Binds the toolbar, pager and tabs from the inflated root. setupViews and onCreateView use
     * these fields, so binding must run first.
     */
    public BookshelfFragment2_ViewBinding(BookshelfFragment2 target, View source) {
        target.mToolbar = c.c(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mViewPager = c.c(source, R.id.bookshelf_shelf_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTab = c.c(source, R.id.shelf_tab, "field 'mTab'", TabLayout.class);
    }
}
