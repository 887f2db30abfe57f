/*
 * Assigns TitleHolder's desc and title from the vip_account_for_vip_desc and
 * vip_account_for_vip_title views of an inflated row. ButterKnife.bind in the TitleHolder
 * constructor reaches this class by its name.
 */
package com.evbetor.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import r0.b.c;

public class AccountForVIPAdapter$TitleHolder_ViewBinding implements Unbinder {
    public AccountForVIPAdapter$TitleHolder_ViewBinding(AccountForVIPAdapter.TitleHolder titleHolder, View view) {
        titleHolder.desc = c.c(view, R.id.vip_account_for_vip_desc, "field 'desc'", TextView.class);
        titleHolder.title = c.c(view, R.id.vip_account_for_vip_title, "field 'title'", TextView.class);
    }
}
