/*
 * Fills the three fields of an ExplainTitleAdapter.Holder from a row view by resource id: viewRule
 * keeps the plain View that BindingUtils finds, while title and ruleTitle are also cast to
 * TextView, and each lookup is labelled with its field name.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import bindingutils.BindingUtils;

public class ExplainTitleAdapter$Holder_ViewBinding implements Unbinder {
  public ExplainTitleAdapter$Holder_ViewBinding(ExplainTitleAdapter.Holder target, View source) {
    target.viewRule = BindingUtils.findRequiredView(source, "field 'viewRule'", R.id.vip_title_user_rule);
    target.title = BindingUtils.castView(BindingUtils.findRequiredView(source, "field 'title'", R.id.vip_title_user_title), R.id.vip_title_user_title, "field 'title'", TextView.class);
    target.ruleTitle = BindingUtils.castView(BindingUtils.findRequiredView(source, "field 'ruleTitle'", R.id.vip_title_user_rule_title), R.id.vip_title_user_rule_title, "field 'ruleTitle'", TextView.class);
  }
}
