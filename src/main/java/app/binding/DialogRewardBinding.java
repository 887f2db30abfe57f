/*
 * Binds a dialog layout rooted at a ConstraintLayout, checking that the close icon, commit text,
 * list, title and reward_view children exist before returning an instance. Lookups run in order,
 * and the first missing one ends bind with a NullPointerException naming its resource. The root
 * itself is never looked up but is cast and stored in two fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;

public final class DialogRewardBinding implements androidx.viewbinding.ViewBinding {

    /**
     * rootView and dialogRewardRoot end up as the same object, because bind passes the cast root
     * to both parameters.
     */
    public final ConstraintLayout rootView;
    public final AppCompatImageView dialogRewardClose;
    public final AppCompatTextView dialogRewardCommit;
    public final RecyclerView dialogRewardRv;
    public final ConstraintLayout dialogRewardRoot;
    public final ConstraintLayout rewardView;

    public DialogRewardBinding(
            ConstraintLayout rootView,
            AppCompatImageView dialogRewardClose,
            AppCompatTextView dialogRewardCommit,
            RecyclerView dialogRewardRv,
            ConstraintLayout dialogRewardRoot,
            ConstraintLayout rewardView) {
        this.rootView = rootView;
        this.dialogRewardClose = dialogRewardClose;
        this.dialogRewardCommit = dialogRewardCommit;
        this.dialogRewardRv = dialogRewardRv;
        this.dialogRewardRoot = dialogRewardRoot;
        this.rewardView = rewardView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRewardBinding bind(@NonNull View rootView) {
        // id holds the most recently tried id, so the throw below names whichever lookup broke
        // out.
        int id;
        missingId: {
            id = R.id.dialog_reward_close;
            AppCompatImageView dialogRewardClose = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dialogRewardClose == null) {
                break missingId;
            }

            id = R.id.dialog_reward_commit;
            AppCompatTextView dialogRewardCommit = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dialogRewardCommit == null) {
                break missingId;
            }

            id = R.id.dialog_reward_rv;
            RecyclerView dialogRewardRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dialogRewardRv == null) {
                break missingId;
            }

            // Required by the layout, but not kept in the binding
            id = R.id.dialog_reward_title;
            AppCompatTextView dialogRewardTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dialogRewardTitle == null) {
                break missingId;
            }

            // The root is cast only after the title check, so a non-ConstraintLayout root with
            // close, commit, list and title present fails with a ClassCastException before
            // reward_view is looked up.
            ConstraintLayout dialogRewardRoot = (ConstraintLayout) rootView;

            id = R.id.reward_view;
            ConstraintLayout rewardView = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rewardView == null) {
                break missingId;
            }

            // Reached only when all five child lookups returned non-null.
            return new DialogRewardBinding(dialogRewardRoot,
                    dialogRewardClose, dialogRewardCommit, dialogRewardRv, dialogRewardRoot, rewardView);
        }
        // Example: if dialog_reward_commit is absent, id was last set to that constant, so the
        // message names it and the list, title and reward_view are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
