/*
 * Binds a coupon list screen: a CoordinatorLayout root with a swipe-refresh wrapper, a status
 * layout, a hint text and a RecyclerView for the coupons. bind checks six children by ID in a
 * fixed order and builds the binding from the found views, throwing with the name of the first
 * missing one.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;

public final class CouponListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout refreshLayout;

  @NonNull
  public final NewStatusLayout statusLayout;

  @NonNull
  public final TextView toolbarHintText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter names follow the layout IDs while fields use other names: couponListRefresh becomes
   * refreshLayout, couponListStatus statusLayout, couponListView couponList and couponToolbarHint
   * toolbarHintText.
   */
  public CouponListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollChildSwipeRefreshLayout couponListRefresh,
      @NonNull NewStatusLayout couponListStatus, @NonNull RecyclerView couponListView,
      @NonNull TextView couponToolbarHint, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.refreshLayout = couponListRefresh;
    this.statusLayout = couponListStatus;
    this.couponList = couponListView;
    this.toolbarHintText = couponToolbarHint;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      // Checked first, so a layout lacking the app bar is reported by that ID even if other
      // children are absent too.
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.coupon_list_refresh;
      // The cast requires the view under this ID to be a ScrollChildSwipeRefreshLayout; a view of
      // another class there throws ClassCastException, not the missing-view exception.
      ScrollChildSwipeRefreshLayout couponListRefresh = (ScrollChildSwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (couponListRefresh == null) {
        break missingId;
      }

      id = R.id.coupon_list_status;
      NewStatusLayout couponListStatus = (NewStatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (couponListStatus == null) {
        break missingId;
      }

      id = R.id.coupon_list_view;
      RecyclerView couponListView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (couponListView == null) {
        break missingId;
      }

      id = R.id.coupon_toolbar_hint;
      TextView couponToolbarHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (couponToolbarHint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs last, after all children are found.
      return new CouponListBinding((CoordinatorLayout) rootView, couponListRefresh,
          couponListStatus, couponListView, couponToolbarHint, toolbar);
    }
    // Turns the failing ID into its resource name for the message; that resource lookup can itself
    // throw if the ID is unknown to the view's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
