/*
 * Binds one download item laid out in a ConstraintLayout, used by ChapterDownloadBinding for its
 * three items. bind requires five child views to exist but keeps only the root, which getRoot
 * returns.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmevia.i18n.app.R;

public final class DownloadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DownloadItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first of download_desc, download_discount,
   * download_selected, download_title and original_price that is absent, checked in that order.
   */
  @NonNull
  public static DownloadItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.download_desc;
      AppCompatTextView downloadDesc = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (downloadDesc == null) {
        break missingId;
      }

      id = R.id.download_discount;
      AppCompatTextView downloadDiscount = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (downloadDiscount == null) {
        break missingId;
      }

      // The root itself is the item layout; the cast throws ClassCastException if the passed view
      // is not a ConstraintLayout, and it runs before the last three checks, so a wrong root type
      // surfaces before any of those missing children.
      ConstraintLayout downloadItemLayout = (ConstraintLayout) rootView;

      id = R.id.download_selected;
      AppCompatImageView downloadSelected = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (downloadSelected == null) {
        break missingId;
      }

      id = R.id.download_title;
      AppCompatTextView downloadTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (downloadTitle == null) {
        break missingId;
      }

      id = R.id.original_price;
      AppCompatTextView originalPrice = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      return new DownloadItemBinding(downloadItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
