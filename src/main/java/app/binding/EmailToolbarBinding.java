/*
 * Binds a screen whose CoordinatorLayout root holds a toolbar, an app bar and two subtrees. The
 * input_mail_root child is bound through ChangeEmailBinding and the verify_code_root child through
 * EmailVerifyBinding. bind handles them in the order input root, toolbar, app bar, verify root. A
 * failure inside the nested ChangeEmailBinding.bind therefore surfaces before the toolbar is even
 * looked up.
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

public final class EmailToolbarBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final ChangeEmailBinding inputMailRoot;
    public final Toolbar toolbar;
    public final EmailVerifyBinding verifyCodeRoot;

    public EmailToolbarBinding(CoordinatorLayout rootView, ChangeEmailBinding inputMailRoot, Toolbar toolbar, EmailVerifyBinding verifyCodeRoot) {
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
    public static EmailToolbarBinding bind(@NonNull View view) {
        View verifyCodeRootView;
        int id = R.id.input_mail_root;
        View inputMailRootView = ViewBindings.findChildViewById(view, R.id.input_mail_root);
        if (inputMailRootView != null) {
            // The nested bind runs at once on the found child. If one of its own views is missing,
            // its exception names that inner id, not one of this layout's ids.
            ChangeEmailBinding inputMailRoot = ChangeEmailBinding.bind(inputMailRootView);
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                // topPanel is checked only for presence. id
                // switches to verify_code_root only once topPanel is found.
                id = R.id.topPanel;
                if (((AppBarLayout) ViewBindings.findChildViewById(view, R.id.topPanel)) != null && (verifyCodeRootView = ViewBindings.findChildViewById(view, (id = R.id.verify_code_root))) != null) {
                    return new EmailToolbarBinding((CoordinatorLayout) view, inputMailRoot, toolbar, EmailVerifyBinding.bind(verifyCodeRootView));
                }
            }
        }
        // Example: with the input root and toolbar present but no topPanel, id is still
        // R.id.topPanel and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
