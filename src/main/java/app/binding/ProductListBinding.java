/*
 * Binds a product list screen under a CoordinatorLayout root: an Epoxy-based list, a refresh
 * container, a page status layout, a restore action label, a toolbar and an app bar. bind checks
 * six ids in a fixed order and throws a NullPointerException naming the first one absent. Five of
 * the children are stored; the app bar is only required to be present. Fields are final, so a
 * binding reflects the view tree that existed when bind ran.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;

public final class ProductListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EpoxyRecyclerView productList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout productListRefresh;

  @NonNull
  public final NewStatusLayout productPageState;

  /**
   * Filled from the view with id purchase_action_restore.
   */
  @NonNull
  public final TextView restoreAction;

  @NonNull
  public final Toolbar toolbar;

  public ProductListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EpoxyRecyclerView productList,
      @NonNull ScrollChildSwipeRefreshLayout productListRefresh,
      @NonNull NewStatusLayout productPageState, @NonNull TextView restoreAction,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.productList = productList;
    this.productListRefresh = productListRefresh;
    this.productPageState = productPageState;
    this.restoreAction = restoreAction;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the exception after the labelled block names the view
    // that failed.
    int id;
    missingId: {
      id = R.id.product_list;
      // The cast is to EpoxyRecyclerView, so a plain RecyclerView with this id throws
      // ClassCastException rather than the missing-view error.
      EpoxyRecyclerView productList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.product_list);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_list_refresh;
      ScrollChildSwipeRefreshLayout productListRefresh =
          (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.product_list_refresh);
      if (productListRefresh == null) {
        break missingId;
      }

      id = R.id.product_page_state;
      NewStatusLayout productPageState = (NewStatusLayout) ViewBindings.findChildViewById(rootView, R.id.product_page_state);
      if (productPageState == null) {
        break missingId;
      }

      id = R.id.purchase_action_restore;
      // The view with id purchase_action_restore becomes restoreAction; any TextView subclass is
      // accepted.
      TextView restoreAction = (TextView) ViewBindings.findChildViewById(rootView, R.id.purchase_action_restore);
      if (restoreAction == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      // Required but not stored, and checked last, so a missing app bar is reported only when all
      // five stored views exist.
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; restoreAction comes after the status layout and
      // before the toolbar.
      return new ProductListBinding((CoordinatorLayout) rootView, productList, productListRefresh,
          productPageState, restoreAction, toolbar);
    }
    // getResourceName turns the int id into package:type/entry form, for example ending in
    // :id/product_page_state when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
