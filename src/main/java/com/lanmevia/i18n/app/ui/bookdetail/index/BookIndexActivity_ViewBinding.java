/*
 * Fills the book index screen's toolbar, refresh layout, index list and two icon views from the
 * activity's layout, and clears them again on unbind. The single-argument constructor searches the
 * window's decor view. Unbind may run only once, because a second call throws.
 */
package com.lanmevia.i18n.app.ui.bookdetail.index;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import elritix.io.component.widget.IconTextView;

import viewbinding.ViewBindingUtils;

public class BookIndexActivity_ViewBinding implements Unbinder {

    private BookIndexActivity target;

    public BookIndexActivity_ViewBinding(BookIndexActivity target) {
        // Uses the window decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BookIndexActivity_ViewBinding(BookIndexActivity target,
                                          View source) {
        this.target = target;

        // Each lookup goes through ViewBindingUtils.findRequiredView and castView, with the view
        // id and a field description string passed along.
        target.mToolbar = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'mToolbar'", R.id.toolbar), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRefreshLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'mRefreshLayout'", R.id.book_detail_refresh), R.id.book_detail_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mIndexList = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'mIndexList'", R.id.book_index_list), R.id.book_index_list, "field 'mIndexList'", ListView.class);
        target.mSortView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'mSortView'", R.id.book_index_sort), R.id.book_index_sort, "field 'mSortView'", IconTextView.class);
        target.mDownloadView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'mDownloadView'", R.id.book_index_download), R.id.book_index_download, "field 'mDownloadView'", IconTextView.class);
    }

    @Override
    public void unbind() {
        BookIndexActivity target = this.target;
        // Reading target into a local and then clearing the field makes any later unbind call fail
        // at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mToolbar = null;
        target.mRefreshLayout = null;
        target.mIndexList = null;
        target.mSortView = null;
        target.mDownloadView = null;
    }
}
