/*
 * Binds LimitedFreeTitleAdapter.TitleHolder's title and chronometer by id and keeps the holder so
 * that unbind can release it. unbind clears the stored target first, so a second call finds null
 * and returns at once. It then nulls both view fields, so the holder no longer refers to the
 * views.
 */
package com.evbetor.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evbetor.app.ui.bookstore.widget.LimitChronometer;
import com.lanmevia.i18n.app.R;

import r0.b.c;

public class LimitedFreeTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks a binding that has already been
     * released.
     */
    private LimitedFreeTitleAdapter.TitleHolder target;

    public LimitedFreeTitleAdapter$TitleHolder_ViewBinding(LimitedFreeTitleAdapter.TitleHolder titleHolder, View view) {
        this.target = titleHolder;
        titleHolder.title = c.c(view, R.id.vip_title_user_title, "field 'title'", TextView.class);
        titleHolder.chronometer = c.c(view, R.id.vip_title_user_chronometer, "field 'chronometer'", LimitChronometer.class);
    }

    @Override
    public void unbind() {
        LimitedFreeTitleAdapter.TitleHolder titleHolder = this.target;
        if (titleHolder == null) {
            return;
        }
        this.target = null;
        titleHolder.title = null;
        titleHolder.chronometer = null;
    }
}
