/*
 * Gives typed, final references to the views of a dialog layout whose root is a ConstraintLayout.
 * The static bind method looks up each required child by resource ID in a fixed order, stops at
 * the first one that is absent and throws an exception naming it. Otherwise it passes the root and
 * three of the found views to the constructor, and getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanmevia.i18n.app.R;

public final class ActionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final RecyclerView typeFourList;

  @NonNull
  public final TextView titleText;

  public ActionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelAction,
      @NonNull RecyclerView typeFourList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.typeFourList = typeFourList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after any break it still holds the ID of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.dialog_action_cancel;
      // findChildViewById searches the root's descendants but not the root itself, so an ID set on
      // the root counts as missing.
      TextView cancelAction = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.dialog_hint_time_group;
      // This view must be present for bind to succeed; if it is absent, it is reported before the
      // later IDs are tried.
      ConstraintLayout dialogHintTimeGroup = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogHintTimeGroup == null) {
        break missingId;
      }

      id = R.id.dialog_type4_img;
      AppCompatImageView dialogType4Img = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogType4Img == null) {
        break missingId;
      }

      id = R.id.dialog_type4_list;
      RecyclerView typeFourList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeFourList == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the bound view is not a ConstraintLayout.
      return new ActionDialogBinding((ConstraintLayout) rootView, cancelAction, typeFourList,
          titleText);
    }
    // For example, if dialog_type4_list is missing, id is left at that constant, so the message
    // ends with its resource name, id/dialog_type4_list after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
