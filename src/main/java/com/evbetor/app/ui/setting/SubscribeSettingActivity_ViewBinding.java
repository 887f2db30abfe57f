/*
 * Binds the auto-subscribe screen's toolbar, list and status layout from a root view into the
 * activity's fields. It keeps the activity so that unbind can null those fields again.
 */
package com.evbetor.app.ui.setting;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

public class SubscribeSettingActivity_ViewBinding implements Unbinder {
    private SubscribeSettingActivity target;

    /**
     * Uses the decor view as the root, so the content view must already be set.
     */
    public SubscribeSettingActivity_ViewBinding(SubscribeSettingActivity subscribeSettingActivity) {
        this(subscribeSettingActivity, subscribeSettingActivity.getWindow().getDecorView());
    }

    public SubscribeSettingActivity_ViewBinding(SubscribeSettingActivity subscribeSettingActivity, View view) {
        this.target = subscribeSettingActivity;
        subscribeSettingActivity.mToolbar = Utils.c(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        subscribeSettingActivity.mRecyclerView = Utils.c(view, R.id.auto_subscribe_list, "field 'mRecyclerView'", RecyclerView.class);
        subscribeSettingActivity.mViewStatus = Utils.c(view, R.id.auto_subscribe_status, "field 'mViewStatus'", NewStatusLayout.class);
    }

    /**
     * A second call throws IllegalStateException, because the first call nulls target. Target is
     * cleared before the three fields, which marks the binding as used, and the fields are then
     * released.
     */
    @Override
    public void unbind() {
        SubscribeSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mViewStatus = null;
    }
}
