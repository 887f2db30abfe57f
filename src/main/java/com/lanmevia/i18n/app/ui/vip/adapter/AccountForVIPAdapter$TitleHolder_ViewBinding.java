/*
 * Fills the two TextView fields of an AccountForVIPAdapter.TitleHolder from a row view: each field
 * gets the view BindingUtils finds under source by resource id, cast to TextView, with a label
 * naming the field passed to both calls.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import bindingutils.BindingUtils;

public class AccountForVIPAdapter$TitleHolder_ViewBinding implements Unbinder {
  public AccountForVIPAdapter$TitleHolder_ViewBinding(AccountForVIPAdapter.TitleHolder target,
      View source) {
    target.desc = BindingUtils.castView(BindingUtils.findRequiredView(source, "field 'desc'", R.id.vip_account_for_vip_desc), R.id.vip_account_for_vip_desc, "field 'desc'", TextView.class);
    target.title = BindingUtils.castView(BindingUtils.findRequiredView(source, "field 'title'", R.id.vip_account_for_vip_title), R.id.vip_account_for_vip_title, "field 'title'", TextView.class);
  }
}
