/*
 * Holds typed references to the refresh layout, the status layout and the RecyclerView of an
 * inflated activity-center list whose root is a CoordinatorLayout. bind finds the three children
 * by id in order and throws on the first one that is absent. It casts the root only when
 * constructing the binding.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;

public final class ActivityCenterListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout actCenterListRefresh;

  @NonNull
  public final NewStatusLayout actCenterListStatus;

  @NonNull
  public final RecyclerView actCenterListView;

  /**
   * The parameter order (list, status, refresh) differs from the field declaration order, and the
   * assignments match by name, so callers must pass arguments in this parameter order.
   */
  public ActivityCenterListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView actCenterListView, @NonNull NewStatusLayout actCenterListStatus,
      @NonNull ScrollChildSwipeRefreshLayout actCenterListRefresh) {
    this.rootView = rootView;
    this.actCenterListRefresh = actCenterListRefresh;
    this.actCenterListStatus = actCenterListStatus;
    this.actCenterListView = actCenterListView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The refresh layout is checked first, so when several children are missing the error names
      // the refresh id.
      id = R.id.act_center_list_refresh;
      ScrollChildSwipeRefreshLayout actCenterListRefresh =
          (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (actCenterListRefresh == null) {
        break missingId;
      }

      id = R.id.act_center_list_status;
      NewStatusLayout actCenterListStatus = (NewStatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (actCenterListStatus == null) {
        break missingId;
      }

      id = R.id.act_center_list_view;
      RecyclerView actCenterListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (actCenterListView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new ActivityCenterListBinding((CoordinatorLayout) rootView, actCenterListView,
          actCenterListStatus, actCenterListRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
