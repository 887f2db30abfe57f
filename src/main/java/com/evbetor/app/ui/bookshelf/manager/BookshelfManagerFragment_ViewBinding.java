/*
 * Assigns the manager fragment's list, delete label, toolbar and fast scroller from the given root
 * by resource id.
 */
package com.evbetor.app.ui.bookshelf.manager;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import butterknife.internal.Utils;

import elritix.io.component.widget.FastScroller;

public class BookshelfManagerFragment_ViewBinding implements Unbinder {

    public BookshelfManagerFragment_ViewBinding(BookshelfManagerFragment target, View source) {
        // Each required lookup throws when its id is absent from the inflated layout or the view
        // has another type, so bookshelf_manager_frag must hold all four.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bookshelf_manager_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mDelete = Utils.findRequiredViewAsType(source, R.id.bookshelf_manager_delete, "field 'mDelete'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mFastScroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'mFastScroller'", FastScroller.class);
    }

    // Bound views are not released here.
    @Override
    public void unbind() {
    }
}
