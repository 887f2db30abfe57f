/*
 * Binds a small layout with a ConstraintLayout root and exposes two TextViews,
 * dialogBindWaringCancel and dialogBindWaringConfirm. bind requires four ids to resolve, including
 * a LinearLayoutCompat group and a title, yet keeps only the two text views. A layout missing any
 * of the four makes bind throw a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

public final class DialogBindWarningBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogBindWaringCancel;

  @NonNull
  public final TextView dialogBindWaringConfirm;

  /**
   * Both fields are TextView, so swapping the two arguments compiles and would attach each name to
   * the other view.
   */
  public DialogBindWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogBindWaringCancel, @NonNull TextView dialogBindWaringConfirm) {
    this.rootView = rootView;
    this.dialogBindWaringCancel = dialogBindWaringCancel;
    this.dialogBindWaringConfirm = dialogBindWaringConfirm;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindWarningBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dialog_bind_waring_cancel;
      TextView dialogBindWaringCancel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogBindWaringCancel == null) {
        break missingId;
      }

      id = R.id.dialog_bind_waring_confirm;
      TextView dialogBindWaringConfirm = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogBindWaringConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_bind_waring_confirm_group;
      LinearLayoutCompat dialogBindWaringConfirmGroup = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogBindWaringConfirmGroup == null) {
        break missingId;
      }

      id = R.id.dialog_bind_waring_title;
      TextView dialogBindWaringTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogBindWaringTitle == null) {
        break missingId;
      }

      // Only the two kept views are passed, and the root cast comes after all four checks.
      return new DialogBindWarningBinding((ConstraintLayout) rootView, dialogBindWaringCancel,
          dialogBindWaringConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
