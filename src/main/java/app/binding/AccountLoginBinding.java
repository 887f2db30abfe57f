/*
 * Binds an inflated login-options layout to typed references for its email, fb, google and more
 * views. bind looks up six child ids in order and throws a NullPointerException naming the first
 * one that is absent. The constructor keeps only four of those children plus the root: the group
 * and title views must exist but are not stored. The root is cast to ConstraintLayout before any
 * lookup.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

public final class AccountLoginBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView accountCenterLoginEmail;

  @NonNull
  public final AppCompatImageView accountCenterLoginFb;

  @NonNull
  public final AppCompatImageView accountCenterLoginGoogle;

  @NonNull
  public final AppCompatTextView accountCenterLoginMore;

  /**
   * Takes four children, not the six that bind checks, so the group and title views are never
   * reachable from this binding.
   */
  public AccountLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView accountCenterLoginEmail,
      @NonNull AppCompatImageView accountCenterLoginFb,
      @NonNull AppCompatImageView accountCenterLoginGoogle,
      @NonNull AppCompatTextView accountCenterLoginMore) {
    this.rootView = rootView;
    this.accountCenterLoginEmail = accountCenterLoginEmail;
    this.accountCenterLoginFb = accountCenterLoginFb;
    this.accountCenterLoginGoogle = accountCenterLoginGoogle;
    this.accountCenterLoginMore = accountCenterLoginMore;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLoginBinding bind(@NonNull View rootView) {
    // The cast runs first, so a wrong root type is reported as ClassCastException before any
    // missing child.
    ConstraintLayout root = (ConstraintLayout) rootView;
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.account_center_login_email;
      AppCompatImageView accountCenterLoginEmail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterLoginEmail == null) {
        break missingId;
      }

      id = R.id.account_center_login_fb;
      AppCompatImageView accountCenterLoginFb = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterLoginFb == null) {
        break missingId;
      }

      id = R.id.account_center_login_google;
      AppCompatImageView accountCenterLoginGoogle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterLoginGoogle == null) {
        break missingId;
      }

      // This group view must be present for bind to succeed even though it is not passed to the
      // constructor, so removing it from the layout breaks binding although no field refers to it.
      id = R.id.account_center_login_group;
      LinearLayoutCompat accountCenterLoginGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterLoginGroup == null) {
        break missingId;
      }

      id = R.id.account_center_login_more;
      AppCompatTextView accountCenterLoginMore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterLoginMore == null) {
        break missingId;
      }

      // The title is under the same rule as the group: it is checked for presence only and then
      // discarded.
      id = R.id.account_center_login_title;
      AppCompatTextView accountCenterLoginTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterLoginTitle == null) {
        break missingId;
      }

      return new AccountLoginBinding(root, accountCenterLoginEmail,
          accountCenterLoginFb, accountCenterLoginGoogle, accountCenterLoginMore);
    }
    // The message carries the full resource name of the first missing id in the order above, for
    // example one ending in id/account_center_login_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
