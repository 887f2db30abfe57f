/*
 * Binds a screen with a refreshable list of genres: a ScrollChildSwipeRefreshLayout, a status
 * layout, a RecyclerView, a toolbar and a FrameLayout panel, with a CoordinatorLayout as the
 * inflated root. bind looks up five ids in order and throws a NullPointerException naming the
 * first one that is absent. The constructor assigns its parameters by position rather than by
 * name, so the fields are filled differently from what the parameter names suggest.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;

public final class GenreBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout genreRefresh;

  @NonNull
  public final NewStatusLayout genreStatus;

  @NonNull
  public final RecyclerView genreView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topPanel;

  /**
   * The parameter named rootView receives the FrameLayout found as topPanel and goes to the
   * topPanel field. container, the CoordinatorLayout root, goes to the rootView field that getRoot
   * returns.
   */
  public GenreBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout container, @NonNull RecyclerView genreView,
      @NonNull NewStatusLayout genreStatus,
      @NonNull ScrollChildSwipeRefreshLayout genreRefresh) {
    this.rootView = container;
    this.genreRefresh = genreRefresh;
    this.genreStatus = genreStatus;
    this.genreView = genreView;
    this.toolbar = toolbar;
    // So topPanel holds the first constructor argument, which bind supplies from the topPanel
    // lookup.
    this.topPanel = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.genre_refresh;
      ScrollChildSwipeRefreshLayout genreRefresh =
          (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.genre_refresh);
      if (genreRefresh == null) {
        break missingId;
      }

      id = R.id.genre_status;
      NewStatusLayout genreStatus = (NewStatusLayout) ViewBindings.findChildViewById(rootView, R.id.genre_status);
      if (genreStatus == null) {
        break missingId;
      }

      id = R.id.genre_view;
      RecyclerView genreView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.genre_view);
      if (genreView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      // This is cast to FrameLayout here, while other bindings in this package look up the same id
      // as an AppBarLayout; each layout decides the type.
      FrameLayout topPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // Argument order follows the constructor: the topPanel view comes first and the inflated
      // root is passed third, as container, after the cast to CoordinatorLayout.
      return new GenreBinding(topPanel, toolbar, (CoordinatorLayout) rootView,
          genreView, genreStatus, genreRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
