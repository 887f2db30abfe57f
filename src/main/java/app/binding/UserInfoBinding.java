/*
 * Gives typed references to a user profile panel under a LinearLayout root: an avatar, a nickname,
 * a user ID, an email group and its state, a change-user action, a bind row and a login logo. bind
 * checks twelve child IDs in a fixed order and throws a NullPointerException naming the first one
 * absent. The root and nine of the found views go to the constructor, whose parameter order
 * matches the field order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmevia.i18n.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout userIdGroup;

  /**
   * CircleImageView comes from an imported library; the cast in bind requires that type or a
   * subclass.
   */
  @NonNull
  public final CircleImageView avatar;

  /**
   * Filled from user_info_bind; despite the name, it is a RelativeLayout row, not a binding
   * object.
   */
  @NonNull
  public final RelativeLayout userInfoBind;

  @NonNull
  public final TextView changeUser;

  @NonNull
  public final ConstraintLayout emailGroup;

  @NonNull
  public final TextView emailState;

  @NonNull
  public final TextView nickName;

  /**
   * Filled from user_info_user_id; userIdGroup is the separate row found under user_id_group.
   */
  @NonNull
  public final TextView userId;

  /**
   * Filled from user_info_user_login_logo, the last view bind looks up.
   */
  @NonNull
  public final AppCompatImageView loginLogo;

  public UserInfoBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout userIdGroup,
      @NonNull CircleImageView avatar, @NonNull RelativeLayout userInfoBind,
      @NonNull TextView changeUser, @NonNull ConstraintLayout emailGroup,
      @NonNull TextView emailState, @NonNull TextView nickName, @NonNull TextView userId,
      @NonNull AppCompatImageView loginLogo) {
    this.rootView = rootView;
    this.userIdGroup = userIdGroup;
    this.avatar = avatar;
    this.userInfoBind = userInfoBind;
    this.changeUser = changeUser;
    this.emailGroup = emailGroup;
    this.emailState = emailState;
    this.nickName = nickName;
    this.userId = userId;
    this.loginLogo = loginLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name_label;
      // This is the first check, so a layout without this label fails here before any user_info_
      // view is tried; the label must exist for bind to succeed.
      TextView tvNameLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.user_id_group;
      RelativeLayout userIdGroup = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userIdGroup == null) {
        break missingId;
      }

      id = R.id.user_info_avatar;
      CircleImageView avatar = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.user_info_avatar_arrow;
      // Typed as a plain ImageView, so any ImageView subclass passes the cast.
      ImageView userInfoAvatarArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userInfoAvatarArrow == null) {
        break missingId;
      }

      id = R.id.user_info_bind;
      RelativeLayout userInfoBind = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userInfoBind == null) {
        break missingId;
      }

      id = R.id.user_info_change_user;
      TextView changeUser = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (changeUser == null) {
        break missingId;
      }

      id = R.id.user_info_email;
      // This email text view must exist for bind to succeed; of the email views, the constructor
      // receives emailGroup and emailState.
      AppCompatTextView userInfoEmail = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userInfoEmail == null) {
        break missingId;
      }

      id = R.id.user_info_email_group;
      ConstraintLayout emailGroup = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailGroup == null) {
        break missingId;
      }

      id = R.id.user_info_email_state;
      TextView emailState = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailState == null) {
        break missingId;
      }

      id = R.id.user_info_nick_name;
      TextView nickName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.user_info_user_id;
      TextView userId = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_info_user_login_logo;
      AppCompatImageView userInfoUserLoginLogo = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userInfoUserLoginLogo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the bound view is a LinearLayout.
      return new UserInfoBinding((LinearLayout) rootView, userIdGroup, avatar, userInfoBind,
          changeUser, emailGroup, emailState, nickName, userId, userInfoUserLoginLogo);
    }
    // Example: if user_info_nick_name is absent, the first nine checks pass, id is left at
    // R.id.user_info_nick_name and the message ends with id/user_info_nick_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
