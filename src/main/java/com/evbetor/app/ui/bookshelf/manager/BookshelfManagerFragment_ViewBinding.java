package com.evbetor.app.ui.bookshelf.manager;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import r0.b.c;

import elritix.io.component.widget.FastScroller;

public class BookshelfManagerFragment_ViewBinding implements Unbinder {

    /**
     * Binds the list, delete label, toolbar and fast scroller from the inflated root.
     * onViewCreated uses all four, so binding in onCreateView comes first.
     */
    public BookshelfManagerFragment_ViewBinding(BookshelfManagerFragment target, View source) {
        target.mRecyclerView = c.c(source, R.id.bookshelf_manager_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mDelete = c.c(source, R.id.bookshelf_manager_delete, "field 'mDelete'", TextView.class);
        target.mToolbar = c.c(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mFastScroller = c.c(source, R.id.fastscroller, "field 'mFastScroller'", FastScroller.class);
    }
}
