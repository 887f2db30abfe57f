/*
 * Binds a screen layout whose root is a CoordinatorLayout. bind looks up each required child view
 * by id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. Otherwise it builds an instance holding the root plus
 * the list, refresh layout, status layout and toolbar. Callers then reach those views through the
 * public final fields, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

public final class BookHistoryBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The same object bind received, cast to CoordinatorLayout; getRoot hands it back.
     */
    public final CoordinatorLayout rootView;
    public final RecyclerView bookHistoryList;
    public final SwipeRefreshLayout bookHistoryRefresh;
    public final NewStatusLayout bookHistoryStatus;
    public final Toolbar toolbar;

    /**
     * Stores the views as given without checking them; bind is the path that verifies each one
     * exists first.
     */
    public BookHistoryBinding(
            CoordinatorLayout rootView,
            RecyclerView bookHistoryList,
            SwipeRefreshLayout bookHistoryRefresh,
            NewStatusLayout bookHistoryStatus,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.bookHistoryList = bookHistoryList;
        this.bookHistoryRefresh = bookHistoryRefresh;
        this.bookHistoryStatus = bookHistoryStatus;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookHistoryBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.book_history_list;
            RecyclerView bookHistoryList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bookHistoryList == null) {
                break missingId;
            }

            id = R.id.book_history_refresh;
            SwipeRefreshLayout bookHistoryRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bookHistoryRefresh == null) {
                break missingId;
            }

            id = R.id.book_history_status;
            NewStatusLayout bookHistoryStatus = (NewStatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bookHistoryStatus == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Required by the layout, but not kept in the binding
            id = R.id.topPanel;
            // Both the lookup and the
            // message use that constant's value.
            AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; a root that is not a CoordinatorLayout
            // fails here with a ClassCastException rather than the missing-view error.
            return new BookHistoryBinding((CoordinatorLayout) rootView, bookHistoryList, bookHistoryRefresh, bookHistoryStatus, toolbar);
        }
        // Example: if book_history_list is found but book_history_refresh is not, id still equals
        // the refresh id and the message carries its full resource name; later views are never
        // checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
