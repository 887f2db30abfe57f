/*
 * Connects the icon and label views of one help entry to the fields of a UserHelperAdapter.Holder.
 * Each view is found by resource id inside the entry's root, cast to its declared type and
 * assigned. The holder's binding code then sets text and image on these fields.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import binding.ViewFinder;

public class UserHelperAdapter$Holder_ViewBinding implements Unbinder {
  public UserHelperAdapter$Holder_ViewBinding(UserHelperAdapter.Holder target, View source) {
    target.icon =
        ViewFinder.castView(
            ViewFinder.findRequiredView(source, "field 'icon'", R.id.item_help_icon),
            R.id.item_help_icon,
            "field 'icon'",
            AppCompatImageView.class);
    target.title =
        ViewFinder.castView(
            ViewFinder.findRequiredView(source, "field 'title'", R.id.item_help_text),
            R.id.item_help_text,
            "field 'title'",
            TextView.class);
  }
}
