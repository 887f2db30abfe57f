/*
 * Binds the activity's toolbar to mToolbar, searching the window's decor view unless another
 * source is given; the lookup fails if R.id.toolbar is absent, and unbind leaves the field set.
 */
package com.lanmevia.i18n.app.ui.authorization;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmevia.i18n.app.R;

public class LoginActivity_ViewBinding implements Unbinder {

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override public void unbind() {}
}
