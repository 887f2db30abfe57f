/*
 * Binds a toolbar screen whose CoordinatorLayout root holds a toolbar, an app bar and two
 * subtrees: input_mail_root, bound through BindEmailBinding, and verify_code_root, bound through
 * EmailVerifyBinding. The lookups run in the order input root, toolbar, app bar, verify root. The
 * first missing one throws a NullPointerException naming it.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lanmevia.i18n.app.R;

import androidx.viewbinding.ViewBinding;

public final class MailToolbarBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final BindEmailBinding inputMailRoot;
    public final Toolbar toolbar;
    public final EmailVerifyBinding verifyCodeRoot;

    public MailToolbarBinding(CoordinatorLayout rootView, BindEmailBinding inputMailRoot, Toolbar toolbar, EmailVerifyBinding verifyCodeRoot) {
        this.rootView = rootView;
        this.inputMailRoot = inputMailRoot;
        this.toolbar = toolbar;
        this.verifyCodeRoot = verifyCodeRoot;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MailToolbarBinding bind(@NonNull View view) {
        View verifyCodeRootView;
        int id = R.id.input_mail_root;
        View inputMailRootView = ViewBindings.findChildViewById(view, R.id.input_mail_root);
        if (inputMailRootView != null) {
            // The nested bind runs immediately, so an error from inside BindEmailBinding can
            // appear before this layout's toolbar is checked.
            BindEmailBinding inputMailRoot = BindEmailBinding.bind(inputMailRootView);
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                // topPanel is checked only for
                // presence and is not kept in a field.
                id = R.id.topPanel;
                // id becomes verify_code_root only after topPanel is found, so the error names
                // whichever of the two is missing first.
                if (((AppBarLayout) ViewBindings.findChildViewById(view, R.id.topPanel)) != null && (verifyCodeRootView = ViewBindings.findChildViewById(view, (id = R.id.verify_code_root))) != null) {
                    return new MailToolbarBinding((CoordinatorLayout) view, inputMailRoot, toolbar, EmailVerifyBinding.bind(verifyCodeRootView));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
