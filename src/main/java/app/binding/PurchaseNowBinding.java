/*
 * Wraps a ConstraintLayout root with its single purchase text view. bind looks up tv_purchase_now;
 * if it is absent, the lookup yields null, the labelled block is left, and the
 * NullPointerException carries that id's resource name. Otherwise the root is cast and both views
 * are stored.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

public final class PurchaseNowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView purchaseNow;

  public PurchaseNowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView purchaseNow) {
    this.rootView = rootView;
    this.purchaseNow = purchaseNow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseNowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_purchase_now;
      AppCompatTextView purchaseNow =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (purchaseNow == null) {
        break missingId;
      }

      // Reached only when the child exists; the cast assumes the passed view is the layout's
      // ConstraintLayout root.
      return new PurchaseNowBinding((ConstraintLayout) rootView, purchaseNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
