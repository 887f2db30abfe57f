/*
 * Binds a dialog variant of the user action view whose cancel and check controls are both text
 * views, alongside a cover image, title and description under a ConstraintLayout root. bind
 * resolves the same five ids as UserActionCardBinding in the same order, stopping at the first
 * missing one with a NullPointerException that names it. The different cancel type means each
 * class fits only its own layout: a cancel view that is an image fails the TextView cast here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

public final class UserActionDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Unlike the card binding, this field is a TextView, so text can be set on the cancel control.
   */
  @NonNull
  public final TextView dialogActionCancel;

  @NonNull
  public final TextView dialogActionCheck;

  @NonNull
  public final AppCompatImageView userActionCover;

  @NonNull
  public final TextView userActionDesc;

  @NonNull
  public final TextView userActionTitle;

  /**
   * Four parameters are TextView, with cancel and check first and title last. Only matching bind's
   * order keeps each view on the right field.
   */
  public UserActionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogActionCancel, @NonNull TextView dialogActionCheck,
      @NonNull AppCompatImageView userActionCover, @NonNull TextView userActionDesc,
      @NonNull TextView userActionTitle) {
    this.rootView = rootView;
    this.dialogActionCancel = dialogActionCancel;
    this.dialogActionCheck = dialogActionCheck;
    this.userActionCover = userActionCover;
    this.userActionDesc = userActionDesc;
    this.userActionTitle = userActionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * id is reassigned before each lookup, so at the break it still names the view that was not
   * found; getResourceName then turns it into the message text.
   */
  @NonNull
  public static UserActionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_action_cancel;
      TextView dialogActionCancel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogActionCancel == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView dialogActionCheck = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogActionCheck == null) {
        break missingId;
      }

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

      return new UserActionDialogBinding((ConstraintLayout) rootView, dialogActionCancel,
          dialogActionCheck, userActionCover, userActionDesc, userActionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
