/*
 * Looks up a navigation row's icon and label views by id and stores them in a NavigatorHolder.
 * Unbind keeps no target and clears nothing.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import viewbinding.ViewBindingUtils;

public class NavigatorAdapter$NavigatorHolder_ViewBinding implements Unbinder {

  public NavigatorAdapter$NavigatorHolder_ViewBinding(NavigatorAdapter.NavigatorHolder target,
      View source) {
    // Both views go through findRequiredView, so both ids are expected in the inflated row.
    target.icon = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'icon'", R.id.store_item_navigation_icon), R.id.store_item_navigation_icon, "field 'icon'", ImageView.class);
    target.name = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'name'", R.id.store_item_navigation_name), R.id.store_item_navigation_name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
