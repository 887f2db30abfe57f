/*
 * Exposes typed references to an email code-verification layout: a SquarePinField for entering the
 * code, the email_code_again and email_code_again_time text views, and a description view. bind
 * looks up the four children in order and throws a NullPointerException naming the first one
 * missing. Only then does it cast the root to ConstraintLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.account.email.view.SquarePinField;

public final class EmailVerifyBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view under edit_email_code must be a SquarePinField or a subclass; any other view with
   * this id makes bind fail with ClassCastException.
   */
  @NonNull
  public final SquarePinField editEmailCode;

  @NonNull
  public final TextView emailCodeAgain;

  @NonNull
  public final TextView emailCodeAgainTime;

  @NonNull
  public final TextView verifyCodeDes;

  public EmailVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquarePinField editEmailCode, @NonNull TextView emailCodeAgain,
      @NonNull TextView emailCodeAgainTime, @NonNull TextView verifyCodeDes) {
    this.rootView = rootView;
    this.editEmailCode = editEmailCode;
    this.emailCodeAgain = emailCodeAgain;
    this.emailCodeAgainTime = emailCodeAgainTime;
    this.verifyCodeDes = verifyCodeDes;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order, so if the pin field and the description are both missing,
      // only the pin field's id is reported.
      id = R.id.edit_email_code;
      SquarePinField editEmailCode = (SquarePinField) ViewBindings.findChildViewById(rootView, id);
      if (editEmailCode == null) {
        break missingId;
      }

      id = R.id.email_code_again;
      TextView emailCodeAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailCodeAgain == null) {
        break missingId;
      }

      id = R.id.email_code_again_time;
      TextView emailCodeAgainTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailCodeAgainTime == null) {
        break missingId;
      }

      id = R.id.verify_code_des;
      TextView verifyCodeDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeDes == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child takes precedence over a wrong
      // root type.
      return new EmailVerifyBinding((ConstraintLayout) rootView, editEmailCode, emailCodeAgain,
          emailCodeAgainTime, verifyCodeDes);
    }
    // The resource name is looked up from the root's Resources using the last id tried, which is
    // the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
