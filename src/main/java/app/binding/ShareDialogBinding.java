/*
 * Binds a dialog layout rooted at a LinearLayoutCompat that requires two MaterialTextView buttons,
 * a cancel text view and a title. bind returns an instance with the first three and the root, or
 * throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;
import com.lanmevia.i18n.app.R;

public final class ShareDialogBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The root passed to bind, cast to LinearLayoutCompat only after all four lookups succeed.
     */
    public final LinearLayoutCompat rootView;
    public final MaterialTextView btnFb;
    public final MaterialTextView btnOthers;
    public final AppCompatTextView cancelButton;

    public ShareDialogBinding(
            LinearLayoutCompat rootView,
            MaterialTextView btnFb,
            MaterialTextView btnOthers,
            AppCompatTextView cancelButton) {
        this.rootView = rootView;
        this.btnFb = btnFb;
        this.btnOthers = btnOthers;
        this.cancelButton = cancelButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareDialogBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress for the error message.
        int id;
        missingId: {
            id = R.id.btn_fb;
            MaterialTextView btnFb = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnFb == null) {
                break missingId;
            }

            id = R.id.btn_others;
            MaterialTextView btnOthers = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnOthers == null) {
                break missingId;
            }

            // If the cancel_button or the later title lookup
            // yields null, the exception names that constant's resource.
            id = R.id.cancel_button;
            AppCompatTextView cancelButton = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // Required by the layout, but not kept in the binding
            id = R.id.title;
            // The title check runs last, so a missing title is reported only when both buttons and
            // the cancel view exist.
            AppCompatTextView title = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // A root that is not a LinearLayoutCompat fails here with a ClassCastException.
            return new ShareDialogBinding((LinearLayoutCompat) rootView, btnFb, btnOthers, cancelButton);
        }
        // Example: with btn_fb present and btn_others missing, the message names btn_others, and
        // cancel_button and title are not searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
