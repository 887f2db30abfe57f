package app.binding;

import android.support.v4.media.session.a_2;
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

/**
 * Holds the views of the genre list screen. Three required views are checked but not kept:
 * condition_group, its guideline, and topPanel.
 */
public final class GenreListBinding implements h2.a_2 {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Typed as a plain View, so any view class under condition_group_line is accepted without a
   * cast.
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

  /**
   * genreStatus is a TextView in this layout.
   */
  @NonNull
  public final TextView genreStatus;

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
  public View b() {
    return rootView;
  }

  /**
   * Eleven children are checked in a fixed order, and the first null result throws with that ID.
   * The root is cast to CoordinatorLayout only after all pass.
   */
  @NonNull
  public static GenreListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The condition group is checked for presence only. No field holds it, but binding still
      // requires it.
      id = R.id.condition_group;
      ConstraintLayout conditionGroup = (ConstraintLayout) a_2.f(R.id.condition_group, rootView);
      if (conditionGroup == null) {
        break missingId;
      }

      // The guideline is likewise required but not exposed.
      id = R.id.condition_group_guide_line_5;
      Guideline conditionGroupGuideLine5 = (Guideline) a_2.f(R.id.condition_group_guide_line_5, rootView);
      if (conditionGroupGuideLine5 == null) {
        break missingId;
      }

      id = R.id.condition_group_line;
      // No cast is applied, so this lookup cannot fail on type, only on absence.
      View conditionGroupLine = a_2.f(R.id.condition_group_line, rootView);
      if (conditionGroupLine == null) {
        break missingId;
      }

      id = R.id.genre_list_refresh;
      ScrollChildSwipeRefreshLayout genreListRefresh =
          (ScrollChildSwipeRefreshLayout) a_2.f(R.id.genre_list_refresh, rootView);
      if (genreListRefresh == null) {
        break missingId;
      }

      id = R.id.genre_list_status;
      NewStatusLayout genreListStatus = (NewStatusLayout) a_2.f(R.id.genre_list_status, rootView);
      if (genreListStatus == null) {
        break missingId;
      }

      id = R.id.genre_list_view;
      RecyclerView genreListView = (RecyclerView) a_2.f(R.id.genre_list_view, rootView);
      if (genreListView == null) {
        break missingId;
      }

      id = R.id.genre_sort;
      TextView genreSort = (TextView) a_2.f(R.id.genre_sort, rootView);
      if (genreSort == null) {
        break missingId;
      }

      id = R.id.genre_status;
      TextView genreStatus = (TextView) a_2.f(R.id.genre_status, rootView);
      if (genreStatus == null) {
        break missingId;
      }

      id = R.id.pop_genre_list;
      RecyclerView popGenreList = (RecyclerView) a_2.f(R.id.pop_genre_list, rootView);
      if (popGenreList == null) {
        break missingId;
      }

      id = R.id.pop_genre_list_group;
      FrameLayout popGenreListGroup = (FrameLayout) a_2.f(R.id.pop_genre_list_group, rootView);
      if (popGenreListGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) a_2.f(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel must exist as the last check before construction.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) a_2.f(com.appsflyer.R.id.topPanel, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The argument order matches the constructor, not the order of the lookups above.
      return new GenreListBinding((CoordinatorLayout) rootView, conditionGroupLine, genreListRefresh,
          genreListStatus, genreListView, genreSort, genreStatus, popGenreList, popGenreListGroup,
          toolbar);
    }
    // The message names the resource of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
