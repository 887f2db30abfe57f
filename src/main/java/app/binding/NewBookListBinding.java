/*
 * Wraps a layout rooted in a CoordinatorLayout and exposes a NewStatusLayout, a RecyclerView, a
 * ScrollChildSwipeRefreshLayout and a Toolbar as typed fields. bind looks up five ids in order and
 * throws a NullPointerException naming the first absent one. Otherwise it constructs the binding
 * from the four views it keeps, and getRoot returns the root layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;

/**
 * All fields are final and set once, so the binding reflects only the tree passed to bind.
 */
public final class NewBookListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NewStatusLayout newBookListStatus;

  @NonNull
  public final RecyclerView newBookRecommends;

  @NonNull
  public final ScrollChildSwipeRefreshLayout newBookRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes four child views; the top panel that bind also checks has no parameter.
   */
  public NewBookListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NewStatusLayout newBookListStatus, @NonNull RecyclerView newBookRecommends,
      @NonNull ScrollChildSwipeRefreshLayout newBookRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.newBookListStatus = newBookListStatus;
    this.newBookRecommends = newBookRecommends;
    this.newBookRefresh = newBookRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewBookListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: with the status view present and the recommends list absent, id still holds
      // R.id.new_book_recommends when the block is left, and that name appears in the message.
      id = R.id.new_book_list_status;
      NewStatusLayout newBookListStatus =
          (NewStatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (newBookListStatus == null) {
        break missingId;
      }

      id = R.id.new_book_recommends;
      RecyclerView newBookRecommends =
          (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (newBookRecommends == null) {
        break missingId;
      }

      // Cast to ScrollChildSwipeRefreshLayout, so a view of another class at this id throws
      // ClassCastException before its null check.
      id = R.id.new_book_refresh;
      ScrollChildSwipeRefreshLayout newBookRefresh =
          (ScrollChildSwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (newBookRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The top panel is checked last and then dropped, so its absence still makes bind throw once
      // the toolbar check has passed. It is read as an AppBarLayout,
      // unlike the FrameLayout read in UserVipBinding.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast happens only after every lookup passes, so a root that is not a
      // CoordinatorLayout fails here rather than with a missing-view message.
      return new NewBookListBinding((CoordinatorLayout) rootView, newBookListStatus,
          newBookRecommends, newBookRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
