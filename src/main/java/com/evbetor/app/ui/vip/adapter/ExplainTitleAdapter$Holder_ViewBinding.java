/*
 * Assigns ExplainTitleAdapter.Holder's viewRule, title and ruleTitle from the inflated row by id.
 * viewRule stays a plain View because the adapter only changes its visibility and click listener.
 */
package com.evbetor.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import r0.b.c;

public class ExplainTitleAdapter$Holder_ViewBinding implements Unbinder {
    public ExplainTitleAdapter$Holder_ViewBinding(ExplainTitleAdapter.Holder holder, View view) {
        holder.viewRule = c.a(view, R.id.vip_title_user_rule, "field 'viewRule'");
        holder.title = c.c(view, R.id.vip_title_user_title, "field 'title'", TextView.class);
        holder.ruleTitle = c.c(view, R.id.vip_title_user_rule_title, "field 'ruleTitle'", TextView.class);
    }
}
