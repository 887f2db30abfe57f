/*
 * Fills the four TitleHolder fields from a title row view and keeps the holder so that unbind can
 * clear them. The name and chronometer are looked up with their expected view classes, while the
 * hint and interval use a call that takes no class and stay plain views.
 */
package com.evbetor.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evbetor.app.ui.bookstore.widget.LimitChronometer;
import com.lanmevia.i18n.app.R;

import r0.b.c;

public class TitleHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and reset to null by the first unbind.
     */
    private TitleHolder target;

    public TitleHolder_ViewBinding(TitleHolder target, View source) {
        this.target = target;
        target.name = c.c(source, R.id.store_item_title_name, "field 'name'", TextView.class);
        target.chronometer = c.c(source, R.id.store_item_title_chronometer, "field 'chronometer'", LimitChronometer.class);
        target.hint = c.a(source, R.id.store_item_title_hint, "field 'hint'");
        target.interval = c.a(source, R.id.store_item_title_interval, "field 'interval'");
    }

    @Override
    public void unbind() {
        TitleHolder target = this.target;
        // A repeated unbind returns here without touching the holder again.
        if (target == null) return;
        this.target = null;

        target.name = null;
        target.chronometer = null;
        target.hint = null;
        target.interval = null;
    }
}
