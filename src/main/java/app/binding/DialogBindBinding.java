/*
 * Binds a dialog layout with a title, a description, a failure text, confirm and cancel text views
 * and a LinearLayoutCompat confirm group. bind looks up the six children in a fixed order and
 * wraps them with the root cast to ConstraintLayout. If any child is absent, it throws a
 * NullPointerException naming the first missing one, and no binding is built.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

import androidx.viewbinding.ViewBinding;

public final class DialogBindBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView dialogBindConfirm;
    public final TextView dialogBindConfirmCancel;
    public final LinearLayoutCompat dialogBindConfirmGroup;
    public final TextView dialogBindDesc;
    public final TextView dialogBindFail;
    public final TextView dialogBindTitle;

    /**
     * Assigns the references as given, with no null or type checks; callers outside bind must pass
     * fully resolved views.
     */
    public DialogBindBinding(ConstraintLayout rootView, TextView dialogBindConfirm, TextView dialogBindConfirmCancel, LinearLayoutCompat dialogBindConfirmGroup, TextView dialogBindDesc, TextView dialogBindFail, TextView dialogBindTitle) {
        this.rootView = rootView;
        this.dialogBindConfirm = dialogBindConfirm;
        this.dialogBindConfirmCancel = dialogBindConfirmCancel;
        this.dialogBindConfirmGroup = dialogBindConfirmGroup;
        this.dialogBindDesc = dialogBindDesc;
        this.dialogBindFail = dialogBindFail;
        this.dialogBindTitle = dialogBindTitle;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogBindBinding bind(@NonNull View view) {
        // id follows the lookups in the order confirm, cancel, confirm group, description, fail,
        // title, and this is the order the error reports on. With two views missing, only the
        // earlier one in this order is named.
        int id = R.id.dialog_bind_confirm;
        TextView dialogBindConfirm = (TextView) ViewBindings.findChildViewById(view, R.id.dialog_bind_confirm);
        if (dialogBindConfirm != null) {
            id = R.id.dialog_bind_confirm_cancel;
            TextView dialogBindConfirmCancel = (TextView) ViewBindings.findChildViewById(view, R.id.dialog_bind_confirm_cancel);
            if (dialogBindConfirmCancel != null) {
                id = R.id.dialog_bind_confirm_group;
                // The group must be a LinearLayoutCompat; a view of another type with this id
                // throws ClassCastException rather than the missing-view message.
                LinearLayoutCompat dialogBindConfirmGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.dialog_bind_confirm_group);
                if (dialogBindConfirmGroup != null) {
                    id = R.id.dialog_bind_desc;
                    TextView dialogBindDesc = (TextView) ViewBindings.findChildViewById(view, R.id.dialog_bind_desc);
                    if (dialogBindDesc != null) {
                        id = R.id.dialog_bind_fail;
                        TextView dialogBindFail = (TextView) ViewBindings.findChildViewById(view, R.id.dialog_bind_fail);
                        if (dialogBindFail != null) {
                            id = R.id.dialog_bind_title;
                            TextView dialogBindTitle = (TextView) ViewBindings.findChildViewById(view, R.id.dialog_bind_title);
                            if (dialogBindTitle != null) {
                                return new DialogBindBinding((ConstraintLayout) view, dialogBindConfirm, dialogBindConfirmCancel, dialogBindConfirmGroup, dialogBindDesc, dialogBindFail, dialogBindTitle);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves id through the root's resources to the full name shown in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
