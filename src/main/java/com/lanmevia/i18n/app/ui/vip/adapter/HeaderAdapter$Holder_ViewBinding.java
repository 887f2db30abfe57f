/*
 * Fills the five fields of a HeaderAdapter.Holder from a row view, each through a BindingUtils
 * lookup by resource id labelled with the field's name. mAvatar, mName, mTime and mDiamondImg are
 * cast to their field types, while mStatus keeps the plain View that was found.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import bindingutils.BindingUtils;

public class HeaderAdapter$Holder_ViewBinding implements Unbinder {
  public HeaderAdapter$Holder_ViewBinding(HeaderAdapter.Holder target, View source) {
    target.mAvatar = BindingUtils.castView(BindingUtils.findRequiredView(source, "field 'mAvatar'", R.id.vip_card_avatar), R.id.vip_card_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mName = BindingUtils.castView(BindingUtils.findRequiredView(source, "field 'mName'", R.id.vip_card_name), R.id.vip_card_name, "field 'mName'", TextView.class);
    target.mTime = BindingUtils.castView(BindingUtils.findRequiredView(source, "field 'mTime'", R.id.vip_card_time), R.id.vip_card_time, "field 'mTime'", TextView.class);
    target.mDiamondImg = BindingUtils.castView(BindingUtils.findRequiredView(source, "field 'mDiamondImg'", R.id.vip_card_diamond_img), R.id.vip_card_diamond_img, "field 'mDiamondImg'", AppCompatImageView.class);
    // HeaderAdapter only shows or hides mStatus, so a plain View is enough here.
    target.mStatus = BindingUtils.findRequiredView(source, "field 'mStatus'", R.id.vip_card_status);
  }
}
