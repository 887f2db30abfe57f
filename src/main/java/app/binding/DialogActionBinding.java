/*
 * Wraps a dialog layout rooted in a FrameLayout and exposes two action TextViews, a cover image,
 * and title and description TextViews as typed fields. bind looks up five children by id and
 * throws a NullPointerException naming the first absent one, otherwise building the binding. The
 * dialogFrame field is not looked up but set to the root itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanmevia.i18n.app.R;

public final class DialogActionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView actionCancel;

  @NonNull
  public final TextView actionCheck;

  /**
   * Refers to the same object as rootView, since bind passes the root view for both.
   */
  @NonNull
  public final FrameLayout dialogFrame;

  @NonNull
  public final AppCompatImageView userActionCover;

  @NonNull
  public final TextView userActionDesc;

  @NonNull
  public final TextView userActionTitle;

  public DialogActionBinding(@NonNull FrameLayout rootView, @NonNull TextView actionCancel,
      @NonNull TextView actionCheck, @NonNull FrameLayout dialogFrame,
      @NonNull AppCompatImageView userActionCover, @NonNull TextView userActionDesc,
      @NonNull TextView userActionTitle) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionCheck = actionCheck;
    this.dialogFrame = dialogFrame;
    this.userActionCover = userActionCover;
    this.userActionDesc = userActionDesc;
    this.userActionTitle = userActionTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The failed lookup decides the message: without the cancel view, id still holds
      // R.id.dialog_action_cancel when the block is left.
      id = R.id.dialog_action_cancel;
      TextView actionCancel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView actionCheck = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionCheck == null) {
        break missingId;
      }

      // No id lookup or null check is made here, and the earlier id value is left in place; a root
      // that is not a FrameLayout fails at this cast with ClassCastException before the remaining
      // lookups.
      FrameLayout dialogFrame = (FrameLayout) rootView;

      id = R.id.user_action_cover;
      AppCompatImageView userActionCover =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userActionCover == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView userActionDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userActionDesc == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView userActionTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userActionTitle == null) {
        break missingId;
      }

      return new DialogActionBinding((FrameLayout) rootView, actionCancel, actionCheck, dialogFrame,
          userActionCover, userActionDesc, userActionTitle);
    }
    // getResourceName turns the held id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
