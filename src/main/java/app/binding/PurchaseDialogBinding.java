/*
 * Binds a purchase dialog rooted in a FrameLayout to its close button, loading layout, product
 * list and status layout. Several field names differ from the ids they come from, so changing a
 * layout id means changing the matching lookup in bind, not the field. bind checks six ids in
 * order and throws a NullPointerException naming the first missing one. Two of those ids, a
 * progress bar and a purchase text view, must exist but are not stored.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

public final class PurchaseDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from id dialog_close, not from an id matching the field name.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Filled from id fl_loading_purchase and must be a ConstraintLayout or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final RecyclerView productList;

  /**
   * Filled from id product_page_state.
   */
  @NonNull
  public final NewStatusLayout statusLayout;

  public PurchaseDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull ConstraintLayout loadingLayout,
      @NonNull RecyclerView productList, @NonNull NewStatusLayout statusLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.loadingLayout = loadingLayout;
    this.productList = productList;
    this.statusLayout = statusLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_close;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fl_loading_purchase;
      ConstraintLayout loadingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The progress bar must exist and be a ProgressBar, but it is discarded after this check.
      id = R.id.lv_loading;
      ProgressBar lvLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_page_state;
      NewStatusLayout statusLayout = (NewStatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // This is also checked for presence only: without tv_purchase in the layout, bind throws
      // even though no field holds it.
      id = R.id.tv_purchase;
      AppCompatTextView tvPurchase = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all six lookups succeed.
      return new PurchaseDialogBinding((FrameLayout) rootView, closeButton, loadingLayout,
          productList, statusLayout);
    }
    // For example, a layout lacking lv_loading reports that id even if tv_purchase is also
    // missing, because lv_loading is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
