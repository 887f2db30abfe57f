/*
 * Binds a screen layout whose root is a CoordinatorLayout. bind looks up twelve child ids in a
 * fixed order, breaks out at the first null, and passes the root and ten of the found views to the
 * constructor. The Guideline with id condition_group_guide_line_5 and the view with id topPanel
 * are only checked for presence and not kept. The main list, its refresh and status layouts, and a
 * second RecyclerView with its FrameLayout container all come from the same root, so one bind call
 * covers both lists.
 */
package app.binding;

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

public final class GenreListBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout conditionGroup;

  /**
   * Holds the view with id condition_group_line, kept as a plain View without a cast.
   */
  @NonNull
  public final View conditionLine;

  @NonNull
  public final TextView classifyText;

  /**
   * Holds the view with id genre_list_refresh; it is a child found by id, unlike the layout in
   * CommentListBinding where the refresh layout is the root.
   */
  @NonNull
  public final ScrollChildSwipeRefreshLayout refreshLayout;

  @NonNull
  public final NewStatusLayout statusLayout;

  @NonNull
  public final RecyclerView genreList;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final RecyclerView popGenreList;

  @NonNull
  public final FrameLayout popGenreGroup;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters are positional and several share a type: classifyText and sortText are both
   * TextView, genreList and popGenreList both RecyclerView. Swapping either pair in bind's call
   * would compile and bind the wrong views.
   */
  public GenreListBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout conditionGroup, @NonNull View conditionLine,
      @NonNull TextView classifyText, @NonNull ScrollChildSwipeRefreshLayout refreshLayout,
      @NonNull NewStatusLayout statusLayout, @NonNull RecyclerView genreList,
      @NonNull TextView sortText, @NonNull RecyclerView popGenreList,
      @NonNull FrameLayout popGenreGroup, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.conditionGroup = conditionGroup;
    this.conditionLine = conditionLine;
    this.classifyText = classifyText;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
    this.genreList = genreList;
    this.sortText = sortText;
    this.popGenreList = popGenreList;
    this.popGenreGroup = popGenreGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenreListBinding2 bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the code after the labeled block can name
    // whichever one returned null.
    int id;
    missingId: {
      id = R.id.condition_group;
      ConstraintLayout conditionGroup = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (conditionGroup == null) {
        break missingId;
      }

      id = R.id.condition_group_guide_line_5;
      // The guideline must exist and be a Guideline, or bind fails, even though no field keeps it.
      Guideline conditionGroupGuideLine5 = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (conditionGroupGuideLine5 == null) {
        break missingId;
      }

      id = R.id.condition_group_line;
      View conditionGroupLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (conditionGroupLine == null) {
        break missingId;
      }

      id = R.id.genre_classify;
      TextView genreClassify = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (genreClassify == null) {
        break missingId;
      }

      id = R.id.genre_list_refresh;
      ScrollChildSwipeRefreshLayout genreListRefresh = (ScrollChildSwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (genreListRefresh == null) {
        break missingId;
      }

      id = R.id.genre_list_status;
      NewStatusLayout genreListStatus = (NewStatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (genreListStatus == null) {
        break missingId;
      }

      id = R.id.genre_list_view;
      RecyclerView genreListView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (genreListView == null) {
        break missingId;
      }

      id = R.id.genre_sort;
      TextView genreSort = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (genreSort == null) {
        break missingId;
      }

      id = R.id.pop_genre_list;
      RecyclerView popGenreList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (popGenreList == null) {
        break missingId;
      }

      id = R.id.pop_genre_list_group;
      FrameLayout popGenreListGroup = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (popGenreListGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar_ = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }

      id = R.id.topPanel;
      // Looked up as an AppBarLayout only to check it exists; because of the cast, a view of
      // another type with this id throws a ClassCastException although the result is dropped.
      AppBarLayout topPanel = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout runs last, after all twelve lookups have passed.
      return new GenreListBinding2((CoordinatorLayout) rootView, conditionGroup, conditionGroupLine,
          genreClassify, genreListRefresh, genreListStatus, genreListView, genreSort, popGenreList,
          popGenreListGroup, toolbar_);
    }
    // Reached only through a break, so id names the first lookup, in the order above, that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
