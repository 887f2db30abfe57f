/*
 * View binding for the direct-payment dialog. bind looks up the two required child views by id
 * under the given root and wraps them with it, or throws an error that names the first id it could
 * not find.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

/**
 * Holds the views of the direct-payment dialog (fragment_direct_payment_layout) that the dialog
 * uses: the product list's state layout and the purchase's loading view.
 */
public final class DirectPaymentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout flLoadingPurchase;

  @NonNull
  public final NewStatusLayout productPageState;

  private DirectPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout flLoadingPurchase, @NonNull NewStatusLayout productPageState) {
    this.rootView = rootView;
    this.flLoadingPurchase = flLoadingPurchase;
    this.productPageState = productPageState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds that view's id, so
    // the single throw below reports the right one.
    missingId: {
      id = R.id.fl_loading_purchase;
      ConstraintLayout flLoadingPurchase = ViewBindings.findChildViewById(rootView, id);
      if (flLoadingPurchase == null) {
        break missingId;
      }

      id = R.id.product_page_state;
      NewStatusLayout productPageState = ViewBindings.findChildViewById(rootView, id);
      if (productPageState == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type throws ClassCastException
      // here.
      return new DirectPaymentBinding((FrameLayout) rootView, flLoadingPurchase, productPageState);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
