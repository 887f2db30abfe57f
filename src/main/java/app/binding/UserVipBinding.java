/*
 * Wraps a layout rooted in a CoordinatorLayout and exposes a Toolbar, a FrameLayout top panel, a
 * ScrollChildSwipeRefreshLayout, a NewStatusLayout and a RecyclerView as typed fields. bind looks
 * up the five children in order and throws a NullPointerException naming the first absent one.
 * Otherwise it passes them to a constructor whose parameter order differs from the field order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;

public final class UserVipBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topPanel;

  @NonNull
  public final ScrollChildSwipeRefreshLayout userVipRefresh;

  @NonNull
  public final NewStatusLayout userVipStatus;

  @NonNull
  public final RecyclerView userVipView;

  /**
   * Parameters run topPanel, toolbar, rootView, then the list, status and refresh views;
   * assignments go by name, so callers must follow this signature, not the field order.
   */
  public UserVipBinding(@NonNull FrameLayout topPanel, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout rootView, @NonNull RecyclerView userVipView,
      @NonNull NewStatusLayout userVipStatus, @NonNull ScrollChildSwipeRefreshLayout userVipRefresh) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
    this.userVipRefresh = userVipRefresh;
    this.userVipStatus = userVipStatus;
    this.userVipView = userVipView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The toolbar is checked first, so when it and the top panel are both absent the message
      // names R.id.toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The lookup finds the panel
      // only if that constant equals the id used in this layout.
      id = R.id.topPanel;
      // Cast to FrameLayout, so a view of another class at this id throws ClassCastException
      // before the null check.
      FrameLayout topPanel = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.user_vip_refresh;
      ScrollChildSwipeRefreshLayout userVipRefresh =
          (ScrollChildSwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userVipRefresh == null) {
        break missingId;
      }

      id = R.id.user_vip_status;
      NewStatusLayout userVipStatus =
          (NewStatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userVipStatus == null) {
        break missingId;
      }

      id = R.id.user_vip_view;
      RecyclerView userVipView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userVipView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with the root cast to CoordinatorLayout only
      // after all lookups pass.
      return new UserVipBinding(topPanel, toolbar, (CoordinatorLayout) rootView, userVipView,
          userVipStatus, userVipRefresh);
    }
    // getResourceName turns the id held at the failed step into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
