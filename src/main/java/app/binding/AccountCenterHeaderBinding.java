/*
 * Wraps an inflated account-center header layout and exposes seven of its child views as typed
 * final fields. The static bind method casts the given view to ConstraintLayout and then looks up
 * each child by resource id in a fixed order. It stops at the first child that is absent and
 * throws a NullPointerException naming that id. It calls the constructor only when all seven are
 * found. After that, callers read the fields directly, and getRoot hands back the same root view.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AccountCenterHeaderBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view given to bind, already cast; getRoot returns exactly this object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView accountCenterHeaderAvatar;

  @NonNull
  public final TextView accountCenterHeaderId;

  @NonNull
  public final AppCompatImageView accountCenterHeaderImgDiamond;

  @NonNull
  public final AppCompatImageView accountCenterHeaderImgVip;

  @NonNull
  public final TextView accountCenterHeaderNick;

  @NonNull
  public final FrameLayout accountCenterHeaderNickGroup;

  @NonNull
  public final AppCompatImageView loginType;

  /**
   * Stores the references as given and checks none of them; bind is the path that ensures each is
   * non-null, so a direct caller must supply real views itself.
   */
  public AccountCenterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView accountCenterHeaderAvatar, @NonNull TextView accountCenterHeaderId,
      @NonNull AppCompatImageView accountCenterHeaderImgDiamond,
      @NonNull AppCompatImageView accountCenterHeaderImgVip,
      @NonNull TextView accountCenterHeaderNick, @NonNull FrameLayout accountCenterHeaderNickGroup,
      @NonNull AppCompatImageView loginType) {
    this.rootView = rootView;
    this.accountCenterHeaderAvatar = accountCenterHeaderAvatar;
    this.accountCenterHeaderId = accountCenterHeaderId;
    this.accountCenterHeaderImgDiamond = accountCenterHeaderImgDiamond;
    this.accountCenterHeaderImgVip = accountCenterHeaderImgVip;
    this.accountCenterHeaderNick = accountCenterHeaderNick;
    this.accountCenterHeaderNickGroup = accountCenterHeaderNickGroup;
    this.loginType = loginType;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCenterHeaderBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when every child exists.
    ConstraintLayout root = (ConstraintLayout) rootView;
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // This lookup order decides which id gets reported: if both the nick view and login_type are
      // missing, the message names the nick id because that check comes first.
      id = R.id.account_center_header_avatar;
      // A view found under this id but of another class fails here with ClassCastException rather
      // than with the missing-view error.
      CircleImageView accountCenterHeaderAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.account_center_header_id;
      TextView accountCenterHeaderId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterHeaderId == null) {
        break missingId;
      }

      id = R.id.account_center_header_img_diamond;
      AppCompatImageView accountCenterHeaderImgDiamond = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterHeaderImgDiamond == null) {
        break missingId;
      }

      id = R.id.account_center_header_img_vip;
      AppCompatImageView accountCenterHeaderImgVip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterHeaderImgVip == null) {
        break missingId;
      }

      id = R.id.account_center_header_nick;
      TextView accountCenterHeaderNick = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterHeaderNick == null) {
        break missingId;
      }

      id = R.id.account_center_header_nick_group;
      FrameLayout accountCenterHeaderNickGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterHeaderNickGroup == null) {
        break missingId;
      }

      id = R.id.login_type;
      AppCompatImageView loginType = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginType == null) {
        break missingId;
      }

      // Reached only after all seven checks pass, so every argument is non-null.
      return new AccountCenterHeaderBinding(root,
          accountCenterHeaderAvatar, accountCenterHeaderId, accountCenterHeaderImgDiamond,
          accountCenterHeaderImgVip, accountCenterHeaderNick, accountCenterHeaderNickGroup,
          loginType);
    }
    // getResources().getResourceName turns the numeric id into its full package:type/entry name,
    // so a missing login_type yields a message ending in id/login_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
