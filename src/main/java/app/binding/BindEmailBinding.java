/*
 * Collects nine child views and the ConstraintLayout root of one layout into public final fields.
 * bind looks up each id in a fixed order and stops at the first miss with a NullPointerException
 * naming that resource. Otherwise it casts the root and builds the binding from the found views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.account.email.view.AutoCompleteEditText;

public final class BindEmailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bindEmailDes;

  @NonNull
  public final TextView bindEmailTitle;

  @NonNull
  public final ConstraintLayout btnSendCode;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final AutoCompleteEditText editEmail;

  @NonNull
  public final TextView editEmailCheck;

  @NonNull
  public final ConstraintLayout editEmailContainer;

  @NonNull
  public final ProgressBar emailLoadingProgress;

  @NonNull
  public final TextView sendStatus;

  /**
   * Arguments are positional, and several are TextView (bindEmailDes, bindEmailTitle,
   * editEmailCheck, sendStatus). A reordering in the call at the end of bind would compile and
   * attach fields to the wrong views.
   */
  public BindEmailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bindEmailDes,
      @NonNull TextView bindEmailTitle, @NonNull ConstraintLayout btnSendCode,
      @NonNull ImageView clearText, @NonNull AutoCompleteEditText editEmail,
      @NonNull TextView editEmailCheck, @NonNull ConstraintLayout editEmailContainer,
      @NonNull ProgressBar emailLoadingProgress, @NonNull TextView sendStatus) {
    this.rootView = rootView;
    this.bindEmailDes = bindEmailDes;
    this.bindEmailTitle = bindEmailTitle;
    this.btnSendCode = btnSendCode;
    this.clearText = clearText;
    this.editEmail = editEmail;
    this.editEmailCheck = editEmailCheck;
    this.editEmailContainer = editEmailContainer;
    this.emailLoadingProgress = emailLoadingProgress;
    this.sendStatus = sendStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Same scheme as the other bindings here: all nine lookups must succeed, in the listed order,
   * before the root is cast.
   */
  @NonNull
  public static BindEmailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bind_email_des;
      TextView bindEmailDes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bindEmailDes == null) {
        break missingId;
      }

      id = R.id.bind_email_title;
      TextView bindEmailTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bindEmailTitle == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      ConstraintLayout btnSendCode = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      // The lookup uses
      // whatever value that constant holds, and a miss is reported by the name that value resolves
      // to.
      id = R.id.clear_text;
      ImageView clearText = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      // AutoCompleteEditText is an app class, so the cast passes only if the layout declares that
      // class or a subclass for this id.
      id = R.id.edit_email;
      AutoCompleteEditText editEmail = (AutoCompleteEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_check;
      TextView editEmailCheck = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editEmailCheck == null) {
        break missingId;
      }

      id = R.id.edit_email_container;
      ConstraintLayout editEmailContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editEmailContainer == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar emailLoadingProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailLoadingProgress == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendStatus == null) {
        break missingId;
      }

      // Because the root is cast last, a root that is not a ConstraintLayout fails with
      // ClassCastException only after every child was found.
      return new BindEmailBinding((ConstraintLayout) rootView, bindEmailDes, bindEmailTitle,
          btnSendCode, clearText, editEmail, editEmailCheck, editEmailContainer,
          emailLoadingProgress, sendStatus);
    }
    // Reached only via break, with id holding the lookup that failed; the message carries that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
