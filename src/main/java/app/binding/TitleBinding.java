/*
 * Binds a title layout whose ConstraintLayout root holds one AppCompatTextView, tv_title. bind
 * returns the pair or throws a NullPointerException naming tv_title.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView titleView;

    public TitleBinding(ConstraintLayout rootView, AppCompatTextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TitleBinding bind(@NonNull View view) {
        // The root is cast before the lookup, so a root of another type fails with
        // ClassCastException even when tv_title exists. With a single lookup, no id tracking is
        // needed, and the message uses R.id.tv_title directly.
        ConstraintLayout rootView = (ConstraintLayout) view;
        AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_title);
        if (titleView != null) {
            return new TitleBinding(rootView, titleView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_title)));
    }
}
