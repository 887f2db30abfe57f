/*
 * Binds a layout with a ConstraintLayout root and one ShapeableImageView child with id
 * payment_act_operation_banner; if that child is not found, bind throws a NullPointerException
 * naming the id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.lanmevia.i18n.app.R;

public final class PaymentBannerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bannerImage;

  public PaymentBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payment_act_operation_banner;
      ShapeableImageView bannerImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing banner is reported before a
      // root of another type throws a ClassCastException.
      return new PaymentBannerBinding((ConstraintLayout) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
