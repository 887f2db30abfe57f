/*
 * Gives typed access to the change-email form: the current email field and its check label, the
 * new email input with its container and suffix, a send-code button, a clear icon, a progress bar
 * and a send status label. bind checks fifteen child ids in a fixed order, keeps ten of them in
 * fields, and throws a NullPointerException naming the first one that is absent.
 * EmailToolbarBinding calls this bind on its input_mail_root child, so the root here can be a
 * subtree of a larger screen rather than a whole layout.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.account.email.view.AutoCompleteEditText;

import androidx.viewbinding.ViewBinding;

public final class ChangeEmailBinding implements ViewBinding {
    public final ConstraintLayout btnSendCode;
    public final AppCompatImageView clearTextTwo;
    public final AppCompatEditText editCurrentEmail;
    public final TextView editCurrentEmailCheck;
    public final TextView editEmailCheck;
    public final AutoCompleteEditText editNewEmail;
    public final ConstraintLayout editNewEmailContainer;
    public final ProgressBar emailLoadingProgress;
    public final TextView emailSuffix;
    public final ConstraintLayout rootView;
    public final TextView sendStatus;

    /**
     * Stores each reference as given without checks; only bind guarantees they are all non-null.
     */
    public ChangeEmailBinding(ConstraintLayout rootView, ConstraintLayout btnSendCode, AppCompatImageView clearTextTwo, AppCompatEditText editCurrentEmail, TextView editCurrentEmailCheck, TextView editEmailCheck, AutoCompleteEditText editNewEmail, ConstraintLayout editNewEmailContainer, ProgressBar emailLoadingProgress, TextView emailSuffix, TextView sendStatus) {
        this.rootView = rootView;
        this.btnSendCode = btnSendCode;
        this.clearTextTwo = clearTextTwo;
        this.editCurrentEmail = editCurrentEmail;
        this.editCurrentEmailCheck = editCurrentEmailCheck;
        this.editEmailCheck = editEmailCheck;
        this.editNewEmail = editNewEmail;
        this.editNewEmailContainer = editNewEmailContainer;
        this.emailLoadingProgress = emailLoadingProgress;
        this.emailSuffix = emailSuffix;
        this.sendStatus = sendStatus;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ChangeEmailBinding bind(@NonNull View view) {
        // Five ids (bind_email_des, bind_email_title, current_email_title,
        // edit_current_email_container, new_email_title) are tested only for presence and then
        // discarded. Removing any of them from the layout breaks bind even though no field uses
        // them.
        int id = R.id.bind_email_des;
        // The cast to TextView has no effect on a null result, but a view of another type under
        // this id throws ClassCastException instead of the missing-view error.
        if (((TextView) ViewBindings.findChildViewById(view, R.id.bind_email_des)) != null) {
            id = R.id.bind_email_title;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.bind_email_title)) != null) {
                id = R.id.btn_send_code;
                ConstraintLayout btnSendCode = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.btn_send_code);
                if (btnSendCode != null) {
                    id = R.id.clear_text_two;
                    AppCompatImageView clearTextTwo = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.clear_text_two);
                    if (clearTextTwo != null) {
                        id = R.id.current_email_title;
                        if (((TextView) ViewBindings.findChildViewById(view, R.id.current_email_title)) != null) {
                            id = R.id.edit_current_email;
                            AppCompatEditText editCurrentEmail = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.edit_current_email);
                            if (editCurrentEmail != null) {
                                id = R.id.edit_current_email_check;
                                TextView editCurrentEmailCheck = (TextView) ViewBindings.findChildViewById(view, R.id.edit_current_email_check);
                                if (editCurrentEmailCheck != null) {
                                    id = R.id.edit_current_email_container;
                                    // The current-email container must exist and be a
                                    // LinearLayout. The new-email container, by contrast, is a
                                    // ConstraintLayout and is kept in a field.
                                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.edit_current_email_container)) != null) {
                                        id = R.id.edit_email_check;
                                        TextView editEmailCheck = (TextView) ViewBindings.findChildViewById(view, R.id.edit_email_check);
                                        if (editEmailCheck != null) {
                                            id = R.id.edit_new_email;
                                            // The layout must supply an instance of
                                            // AutoCompleteEditText here; a plain edit text under
                                            // this id fails the cast.
                                            AutoCompleteEditText editNewEmail = (AutoCompleteEditText) ViewBindings.findChildViewById(view, R.id.edit_new_email);
                                            if (editNewEmail != null) {
                                                id = R.id.edit_new_email_container;
                                                ConstraintLayout editNewEmailContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.edit_new_email_container);
                                                if (editNewEmailContainer != null) {
                                                    id = R.id.email_loading_progress;
                                                    ProgressBar emailLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(view, R.id.email_loading_progress);
                                                    if (emailLoadingProgress != null) {
                                                        id = R.id.email_suffix;
                                                        TextView emailSuffix = (TextView) ViewBindings.findChildViewById(view, R.id.email_suffix);
                                                        if (emailSuffix != null) {
                                                            id = R.id.new_email_title;
                                                            if (((TextView) ViewBindings.findChildViewById(view, R.id.new_email_title)) != null) {
                                                                id = R.id.send_status;
                                                                TextView sendStatus = (TextView) ViewBindings.findChildViewById(view, R.id.send_status);
                                                                if (sendStatus != null) {
                                                                    // Only reached when all fifteen lookups succeeded;
                                                                    // the view passed in becomes rootView through a
                                                                    // ConstraintLayout cast.
                                                                    return new ChangeEmailBinding((ConstraintLayout) view, btnSendCode, clearTextTwo, editCurrentEmail, editCurrentEmailCheck, editEmailCheck, editNewEmail, editNewEmailContainer, emailLoadingProgress, emailSuffix, sendStatus);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the first missing view's id. For example, if everything through
        // email_suffix exists but new_email_title is absent, the message names new_email_title.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
