/*
 * Gives typed references to a topic list screen rooted in a CoordinatorLayout: the list, its
 * swipe-to-refresh container, a toolbar and a top panel. bind requires all four children and
 * checks them in the order list, refresh, toolbar, top panel. It throws a NullPointerException
 * naming the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmevia.i18n.app.R;

public final class BookTopicListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView topicList;

  @NonNull
  public final SwipeRefreshLayout topicRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topPanel;

  /**
   * The argument order differs from the field order: topPanel comes first and the root third, so
   * callers must follow this signature, not the field list.
   */
  public BookTopicListBinding(@NonNull FrameLayout topPanel, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout rootView, @NonNull RecyclerView topicList,
      @NonNull SwipeRefreshLayout topicRefresh) {
    this.rootView = rootView;
    this.topicList = topicList;
    this.topicRefresh = topicRefresh;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookTopicListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break straight to the shared error path below,
    // with id still set to the ID that failed.
    missingId: {
      id = R.id.book_topic_list;
      RecyclerView topicList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topicList == null) {
        break missingId;
      }

      id = R.id.book_topic_refresh;
      SwipeRefreshLayout topicRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topicRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // It is checked
      // after toolbar, so a missing toolbar is reported first.
      id = R.id.topPanel;
      FrameLayout topPanel = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a CoordinatorLayout.
      return new BookTopicListBinding(topPanel, toolbar, (CoordinatorLayout) rootView, topicList,
          topicRefresh);
    }
    // getResourceName turns the int ID into its package:type/entry name; if topicRefresh was
    // absent, the message names book_topic_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
