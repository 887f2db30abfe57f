/*
 * Binds a confirm-dialog layout that has a title, positive and negative text views and two divider
 * views. A binding can be built from an existing view through bind, or by inflating the dialog
 * layout through inflate, which passes the result to bind. bind checks the five children in order
 * and throws a NullPointerException naming the first missing id. It casts the root to
 * ConstraintLayout only after all checks pass.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

public final class ConfirmDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View and never cast, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView title;

  @NonNull
  public final View verticalDivider;

  public ConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View horizontalDivider,
      @NonNull TextView negative, @NonNull TextView positive, @NonNull TextView title,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.horizontalDivider = horizontalDivider;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
    this.verticalDivider = verticalDivider;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_confirm_dialog, null, false));
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.horizontal_divider;
      // There is no cast here, so only the view's absence can fail this step, never its class.
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.negative;
      TextView negative = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      // The layout's title view
      // must carry whatever id that field holds.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // Reached only when all five children exist; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ConfirmDialogBinding((ConstraintLayout) rootView, horizontalDivider, negative,
          positive, title, verticalDivider);
    }
    // The message names the first absent id in the order horizontal divider, negative, positive,
    // title, vertical divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
