/*
 * Wraps a recommendation screen's root CoordinatorLayout together with its list, swipe-refresh
 * layout and status layout. bind resolves the three children by id in order and stops at the first
 * one absent, throwing a NullPointerException that names it. Otherwise it casts the root and
 * constructs the holder, whose getRoot returns that root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;

public final class BookStoreRecommendBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView bookStoreRecommends;

  @NonNull
  public final ScrollChildSwipeRefreshLayout bookStoreRefresh;

  @NonNull
  public final NewStatusLayout homeRecommendStatus;

  /**
   * Parameter order (list, status, refresh) differs from the order in which the fields are
   * declared. All three have distinct types, so a mismatched call fails to compile.
   */
  public BookStoreRecommendBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView bookStoreRecommends,
      @NonNull NewStatusLayout homeRecommendStatus,
      @NonNull ScrollChildSwipeRefreshLayout bookStoreRefresh) {
    this.rootView = rootView;
    this.bookStoreRecommends = bookStoreRecommends;
    this.bookStoreRefresh = bookStoreRefresh;
    this.homeRecommendStatus = homeRecommendStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Example: if book_store_refresh is absent, id already holds that value when break runs. The
   * thrown message therefore names book_store_refresh, not the list found just before it.
   */
  @NonNull
  public static BookStoreRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_store_recommends;
      RecyclerView bookStoreRecommends =
          (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookStoreRecommends == null) {
        break missingId;
      }

      id = R.id.book_store_refresh;
      ScrollChildSwipeRefreshLayout bookStoreRefresh =
          (ScrollChildSwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookStoreRefresh == null) {
        break missingId;
      }

      id = R.id.home_recommend_status;
      NewStatusLayout homeRecommendStatus =
          (NewStatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homeRecommendStatus == null) {
        break missingId;
      }

      return new BookStoreRecommendBinding((CoordinatorLayout) rootView, bookStoreRecommends,
          homeRecommendStatus, bookStoreRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
