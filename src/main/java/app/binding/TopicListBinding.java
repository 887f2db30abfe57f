/*
 * Gives typed references to a topic list screen under a CoordinatorLayout: a toolbar, a top panel,
 * a list and a swipe-to-refresh container. bind checks them in that order, so a missing toolbar is
 * reported before the others. It throws a NullPointerException with the resource name of the first
 * absent ID.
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

public final class TopicListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topPanel;

  @NonNull
  public final RecyclerView topicList;

  @NonNull
  public final SwipeRefreshLayout topicRefresh;

  /**
   * The argument order puts the top panel first and the root third, which is not the order of the
   * fields above.
   */
  public TopicListBinding(@NonNull FrameLayout topPanel, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout rootView, @NonNull RecyclerView topicList,
      @NonNull SwipeRefreshLayout topicRefresh) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
    this.topicList = topicList;
    this.topicRefresh = topicRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // The search covers only the root's descendants, so an ID set on the root itself is treated
      // as missing.
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      FrameLayout topPanel = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.topic_list;
      RecyclerView topicList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topicList == null) {
        break missingId;
      }

      id = R.id.topic_refresh;
      SwipeRefreshLayout topicRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topicRefresh == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a CoordinatorLayout.
      return new TopicListBinding(topPanel, toolbar, (CoordinatorLayout) rootView, topicList,
          topicRefresh);
    }
    // If topic_list is absent, id holds R.id.topic_list and the message ends with id/topic_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
