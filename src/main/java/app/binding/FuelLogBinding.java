/*
 * Binds a list screen with pull-to-refresh: a RecyclerView, a SwipeRefreshLayout, a status layout,
 * a toolbar and an app bar under a CoordinatorLayout root. bind tries five ids in a fixed order
 * and throws a NullPointerException naming the first one that is absent. The list, the refresh
 * container, the status layout and the toolbar are stored; the app bar must exist but is not kept.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

public final class FuelLogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView fuelLogList;

  @NonNull
  public final SwipeRefreshLayout fuelLogRefresh;

  @NonNull
  public final NewStatusLayout fuelLogStatus;

  @NonNull
  public final Toolbar toolbar;

  public FuelLogBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView fuelLogList,
      @NonNull SwipeRefreshLayout fuelLogRefresh, @NonNull NewStatusLayout fuelLogStatus,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fuelLogList = fuelLogList;
    this.fuelLogRefresh = fuelLogRefresh;
    this.fuelLogStatus = fuelLogStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelLogBinding bind(@NonNull View rootView) {
    // Holds the most recently tried id, so the code after the labelled block can report which view
    // was missing.
    int id;
    missingId: {
      id = R.id.fuel_log_list;
      RecyclerView fuelLogList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.fuel_log_list);
      if (fuelLogList == null) {
        break missingId;
      }

      id = R.id.fuel_log_refresh;
      // findChildViewById searches every descendant of the root's children, so the refresh
      // container is found however the list is nested inside or beside it.
      SwipeRefreshLayout fuelLogRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.fuel_log_refresh);
      if (fuelLogRefresh == null) {
        break missingId;
      }

      id = R.id.fuel_log_status;
      NewStatusLayout fuelLogStatus = (NewStatusLayout) ViewBindings.findChildViewById(rootView, R.id.fuel_log_status);
      if (fuelLogStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel is checked last and not stored, so a layout that lacks it fails only after the
      // four stored views were found.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // The order of arguments must match the constructor: list, refresh, status, toolbar.
      return new FuelLogBinding((CoordinatorLayout) rootView, fuelLogList, fuelLogRefresh,
          fuelLogStatus, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
