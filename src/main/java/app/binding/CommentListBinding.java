/*
 * Binds a layout whose root is itself a ScrollChildSwipeRefreshLayout: bind casts the root, then
 * looks up the status layout and the RecyclerView by id, and builds a binding in which rootView
 * and refreshLayout are the same object. The first id that is not found ends bind with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;

public final class CommentListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ScrollChildSwipeRefreshLayout rootView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout refreshLayout;

  @NonNull
  public final NewStatusLayout statusLayout;

  @NonNull
  public final RecyclerView commentList;

  public CommentListBinding(@NonNull ScrollChildSwipeRefreshLayout rootView,
      @NonNull ScrollChildSwipeRefreshLayout refreshLayout, @NonNull NewStatusLayout statusLayout,
      @NonNull RecyclerView commentList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
    this.commentList = commentList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with a ClassCastException
    // before a missing child could be reported.
    ScrollChildSwipeRefreshLayout refreshLayout = (ScrollChildSwipeRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.comment_list_status;
      NewStatusLayout commentListStatus = (NewStatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentListStatus == null) {
        break missingId;
      }

      id = R.id.comment_list_view;
      RecyclerView commentListView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentListView == null) {
        break missingId;
      }

      // The root is passed twice on purpose of the shape of this class: getRoot and refreshLayout
      // both return the root layout itself.
      return new CommentListBinding(refreshLayout, refreshLayout, commentListStatus,
          commentListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
