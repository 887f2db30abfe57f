/*
 * Fills the three fields of a PrivilegesAdapter.Holder from a privilege row view by resource id:
 * imageView is cast to AppCompatImageView and title and desc to TextView, each through
 * BindingUtils lookups labelled with the field's name.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import bindingutils.BindingUtils;

public class PrivilegesAdapter$Holder_ViewBinding implements Unbinder {
  public PrivilegesAdapter$Holder_ViewBinding(PrivilegesAdapter.Holder target, View source) {
    target.imageView = BindingUtils.castView(BindingUtils.findRequiredView(source, "field 'imageView'", R.id.item_privilege_cover), R.id.item_privilege_cover, "field 'imageView'", AppCompatImageView.class);
    target.title = BindingUtils.castView(BindingUtils.findRequiredView(source, "field 'title'", R.id.item_privilege_title), R.id.item_privilege_title, "field 'title'", TextView.class);
    target.desc = BindingUtils.castView(BindingUtils.findRequiredView(source, "field 'desc'", R.id.item_privilege_desc), R.id.item_privilege_desc, "field 'desc'", TextView.class);
  }
}
