/*
 * Binds a genre browsing screen under a CoordinatorLayout root. The screen has a filter bar with
 * sort and status labels and a divider line, a refreshable main list with a status layout, a
 * second list inside a FrameLayout group, a toolbar and an app bar. bind walks eleven ids in a
 * fixed order and throws a NullPointerException naming the first one that cannot be found. Eight
 * of the children are stored. The condition group, its guideline and the app bar must be present
 * but are only checked.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;

public final class GenreListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Typed as plain View, so any kind of view may carry this id without a cast failure.
   */
  @NonNull
  public final View conditionGroupLine;

  @NonNull
  public final ScrollChildSwipeRefreshLayout genreListRefresh;

  @NonNull
  public final NewStatusLayout genreListStatus;

  @NonNull
  public final RecyclerView genreListView;

  @NonNull
  public final TextView genreSort;

  @NonNull
  public final TextView genreStatus;

  /**
   * A second RecyclerView, separate from genreListView; its group is stored in popGenreListGroup.
   */
  @NonNull
  public final RecyclerView popGenreList;

  @NonNull
  public final FrameLayout popGenreListGroup;

  @NonNull
  public final Toolbar toolbar;

  public GenreListBinding(@NonNull CoordinatorLayout rootView, @NonNull View conditionGroupLine,
      @NonNull ScrollChildSwipeRefreshLayout genreListRefresh,
      @NonNull NewStatusLayout genreListStatus, @NonNull RecyclerView genreListView,
      @NonNull TextView genreSort, @NonNull TextView genreStatus,
      @NonNull RecyclerView popGenreList, @NonNull FrameLayout popGenreListGroup,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.conditionGroupLine = conditionGroupLine;
    this.genreListRefresh = genreListRefresh;
    this.genreListStatus = genreListStatus;
    this.genreListView = genreListView;
    this.genreSort = genreSort;
    this.genreStatus = genreStatus;
    this.popGenreList = popGenreList;
    this.popGenreListGroup = popGenreListGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenreListBinding bind(@NonNull View rootView) {
    // Always set just before each lookup, so after a break it holds the id that returned null.
    int id;
    missingId: {
      id = R.id.condition_group;
      // The condition group is required, but only its presence is checked; it is not passed to the
      // constructor.
      ConstraintLayout conditionGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.condition_group);
      if (conditionGroup == null) {
        break missingId;
      }

      id = R.id.condition_group_guide_line_5;
      // Same rule as the condition group: a missing guideline makes bind throw, although the
      // guideline is not stored.
      Guideline conditionGroupGuideLine5 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.condition_group_guide_line_5);
      if (conditionGroupGuideLine5 == null) {
        break missingId;
      }

      id = R.id.condition_group_line;
      // No cast here, so only absence can fail this step, not the view's type.
      View conditionGroupLine = ViewBindings.findChildViewById(rootView, R.id.condition_group_line);
      if (conditionGroupLine == null) {
        break missingId;
      }

      id = R.id.genre_list_refresh;
      ScrollChildSwipeRefreshLayout genreListRefresh =
          (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.genre_list_refresh);
      if (genreListRefresh == null) {
        break missingId;
      }

      id = R.id.genre_list_status;
      NewStatusLayout genreListStatus = (NewStatusLayout) ViewBindings.findChildViewById(rootView, R.id.genre_list_status);
      if (genreListStatus == null) {
        break missingId;
      }

      id = R.id.genre_list_view;
      RecyclerView genreListView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.genre_list_view);
      if (genreListView == null) {
        break missingId;
      }

      id = R.id.genre_sort;
      TextView genreSort = (TextView) ViewBindings.findChildViewById(rootView, R.id.genre_sort);
      if (genreSort == null) {
        break missingId;
      }

      id = R.id.genre_status;
      // In this layout genre_status is a TextView; the cast throws ClassCastException if the view
      // with this id is of another type.
      TextView genreStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.genre_status);
      if (genreStatus == null) {
        break missingId;
      }

      id = R.id.pop_genre_list;
      RecyclerView popGenreList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.pop_genre_list);
      if (popGenreList == null) {
        break missingId;
      }

      id = R.id.pop_genre_list_group;
      // The group and the list inside it are looked up separately, each directly from the root.
      FrameLayout popGenreListGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.pop_genre_list_group);
      if (popGenreListGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      // Checked last; a layout lacking topPanel fails only after every stored view was found, and
      // the app bar is then dropped.
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // The ten arguments must follow the constructor's order; two are RecyclerViews and two are
      // TextViews, so a swap would still compile.
      return new GenreListBinding((CoordinatorLayout) rootView, conditionGroupLine, genreListRefresh,
          genreListStatus, genreListView, genreSort, genreStatus, popGenreList, popGenreListGroup,
          toolbar);
    }
    // Example: if pop_genre_list is missing, the earlier nine checks passed, and the message names
    // pop_genre_list in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
