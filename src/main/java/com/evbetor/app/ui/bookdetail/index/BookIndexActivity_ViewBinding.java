/*
 * Assigns BookIndexActivity's five view fields (toolbar, refresh layout, list, sort and download
 * views) from the result of Utils.c, given the root view, a resource id, a field description and
 * the expected class. The one-argument constructor uses the window's decor view as root, so it
 * needs the content view set first.
 */
package com.evbetor.app.ui.bookdetail.index;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmevia.i18n.app.R;

import elritix.io.component.widget.IconTextView;

public class BookIndexActivity_ViewBinding implements Unbinder {
    public BookIndexActivity_ViewBinding(BookIndexActivity bookIndexActivity) {
        this(bookIndexActivity, bookIndexActivity.getWindow().getDecorView());
    }

    public BookIndexActivity_ViewBinding(BookIndexActivity bookIndexActivity, View view) {
        bookIndexActivity.mToolbar = Utils.c(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        bookIndexActivity.mRefreshLayout = Utils.c(view, R.id.book_detail_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        bookIndexActivity.mIndexList = Utils.c(view, R.id.book_index_list, "field 'mIndexList'", ListView.class);
        bookIndexActivity.mSortView = Utils.c(view, R.id.book_index_sort, "field 'mSortView'", IconTextView.class);
        bookIndexActivity.mDownloadView = Utils.c(view, R.id.book_index_download, "field 'mDownloadView'", IconTextView.class);
    }

    /**
     * unbind leaves every assigned field in place.
     */
    @Override
    public void unbind() {
    }
}
