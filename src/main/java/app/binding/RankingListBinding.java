/*
 * Binds a layout whose root is a ScrollChildSwipeRefreshLayout holding a status layout and a
 * RecyclerView. bind casts the root first, then looks up the two children by id and throws a
 * NullPointerException naming the first one absent. The root fills both the rootView field and the
 * refreshLayout field.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;

public final class RankingListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ScrollChildSwipeRefreshLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ScrollChildSwipeRefreshLayout refreshLayout;

  @NonNull
  public final NewStatusLayout rankingListStatus;

  @NonNull
  public final RecyclerView rankingListView;

  public RankingListBinding(@NonNull ScrollChildSwipeRefreshLayout rootView,
      @NonNull ScrollChildSwipeRefreshLayout refreshLayout,
      @NonNull NewStatusLayout rankingListStatus, @NonNull RecyclerView rankingListView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rankingListStatus = rankingListStatus;
    this.rankingListView = rankingListView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingListBinding bind(@NonNull View rootView) {
    // Not assigned before the root cast, which is safe because every break comes after an
    // assignment.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException at
      // once, even when children are missing.
      ScrollChildSwipeRefreshLayout refreshLayout = (ScrollChildSwipeRefreshLayout) rootView;

      id = R.id.ranking_list_status;
      NewStatusLayout rankingListStatus = (NewStatusLayout) ViewBindings.findChildViewById(rootView, R.id.ranking_list_status);
      if (rankingListStatus == null) {
        break missingId;
      }

      id = R.id.ranking_list_view;
      RecyclerView rankingListView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.ranking_list_view);
      if (rankingListView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as refreshLayout.
      return new RankingListBinding(refreshLayout, refreshLayout,
          rankingListStatus, rankingListView);
    }
    // Reached only after one of the two child lookups returned null; id names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
