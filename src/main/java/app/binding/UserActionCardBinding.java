/*
 * Binds a user action card: a ConstraintLayout with a cover image, title, description, an image
 * cancel control and a text check control. bind checks five ids in order, throws a
 * NullPointerException naming the first that is missing, and otherwise casts the root and stores
 * all five children. It shares its ids with UserActionDialogBinding, but here dialog_action_cancel
 * must be an AppCompatImageView, so binding the dialog's tree with this class fails on that cast.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

public final class UserActionCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dialogActionCancel;

  @NonNull
  public final TextView dialogActionCheck;

  @NonNull
  public final AppCompatImageView userActionCover;

  @NonNull
  public final TextView userActionDesc;

  @NonNull
  public final TextView userActionTitle;

  /**
   * Three of the child parameters are TextView (check, description, title) and two are
   * AppCompatImageView (cancel, cover). Within each type a swap still compiles, so follow bind's
   * order.
   */
  public UserActionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dialogActionCancel, @NonNull TextView dialogActionCheck,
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
   * Example: if user_action_cover is absent, the cancel and check views are found first and id
   * then holds user_action_cover. The thrown message names it, and desc and title are not
   * searched.
   */
  @NonNull
  public static UserActionCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_action_cancel;
      AppCompatImageView dialogActionCancel =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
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

      return new UserActionCardBinding((ConstraintLayout) rootView, dialogActionCancel,
          dialogActionCheck, userActionCover, userActionDesc, userActionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
