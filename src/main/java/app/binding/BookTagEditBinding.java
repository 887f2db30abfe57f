/*
 * Binds the tag-edit layout: bind finds the input field, the submit text view and the loading
 * progress bar under the given root, in that order, and wraps them with the root cast to
 * ConstraintLayout. The first absent view aborts the whole bind with a NullPointerException naming
 * it, so no partial binding is returned. No inflate method is offered, so the caller must already
 * hold an inflated view.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

import androidx.viewbinding.ViewBinding;

public final class BookTagEditBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatEditText bookTagEditInput;
    public final TextView bookTagEditSubmit;
    public final ProgressBar submitLoadingProgress;

    public BookTagEditBinding(ConstraintLayout rootView, AppCompatEditText bookTagEditInput, TextView bookTagEditSubmit, ProgressBar submitLoadingProgress) {
        this.rootView = rootView;
        this.bookTagEditInput = bookTagEditInput;
        this.bookTagEditSubmit = bookTagEditSubmit;
        this.submitLoadingProgress = submitLoadingProgress;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BookTagEditBinding bind(@NonNull View view) {
        // id tracks the current lookup. For example, a layout with the input but no submit view
        // throws with book_tag_edit_submit's resource name.
        int id = R.id.book_tag_edit_input;
        AppCompatEditText bookTagEditInput = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.book_tag_edit_input);
        if (bookTagEditInput != null) {
            id = R.id.book_tag_edit_submit;
            TextView bookTagEditSubmit = (TextView) ViewBindings.findChildViewById(view, R.id.book_tag_edit_submit);
            if (bookTagEditSubmit != null) {
                id = R.id.submit_loading_progress;
                ProgressBar submitLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(view, R.id.submit_loading_progress);
                if (submitLoadingProgress != null) {
                    return new BookTagEditBinding((ConstraintLayout) view, bookTagEditInput, bookTagEditSubmit, submitLoadingProgress);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
