/*
 * Binding for ShareDialog in which both constructors and unbind end in throw null, raising a
 * NullPointerException; the two-argument constructor first looks up share_wx in the given view.
 */
package com.lanmevia.i18n.app.view;

import android.view.View;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import viewbinding.ViewBindingUtils;

public class ShareDialog_ViewBinding implements Unbinder {
  public ShareDialog_ViewBinding(ShareDialog dialog) {
    throw null;
  }

  public ShareDialog_ViewBinding(ShareDialog dialog, View view) {
    ViewBindingUtils.findRequiredView(view, "field 'mWX'", R.id.share_wx);
    throw null;
  }

  @Override
  public void unbind() {
    throw null;
  }
}
