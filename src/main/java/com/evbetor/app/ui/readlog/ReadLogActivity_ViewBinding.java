/*
 * Finds the read-log screen's toolbar, refresh layout and list by id and assigns them to
 * ReadLogActivity's public fields, then nulls them on unbind. The one-argument constructor
 * searches the activity window's decor view.
 */
package com.evbetor.app.ui.readlog;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import r0.b.c;

public class ReadLogActivity_ViewBinding implements Unbinder {
    private ReadLogActivity target;
    public ReadLogActivity_ViewBinding(ReadLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReadLogActivity_ViewBinding(ReadLogActivity target, View source) {
        this.target = target;

        target.mToolbar = c.c(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLayout = c.c(source, R.id.reader_log_refresh, "field 'mLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = c.c(source, R.id.reader_log_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReadLogActivity target = this.target;
        // A second unbind returns quietly instead of throwing, because target is already null;
        // SearchActivity's binding throws in the same case.
        if (target == null) return;
        this.target = null;

        target.mToolbar = null;
        target.mLayout = null;
        target.mRecyclerView = null;
    }
}
