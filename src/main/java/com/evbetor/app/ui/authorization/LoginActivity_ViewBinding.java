/*
 * Binds the toolbar of LoginActivity into its mToolbar field, by id, from the given view. The
 * one-argument constructor uses the window's decor view as that root.
 */
package com.evbetor.app.ui.authorization;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import r0.b.c;

public class LoginActivity_ViewBinding implements Unbinder {

    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View view) {
        this.target = target;
        target.mToolbar = c.c(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Unlike the fragment binding, calling unbind again returns quietly.
        if (target == null) {
            return;
        }
        this.target = null;
        target.mToolbar = null;
    }
}
