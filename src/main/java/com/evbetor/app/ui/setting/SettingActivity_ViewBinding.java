/*
 * Looks up each widget of the settings screen in a root view by its resource id and stores it in
 * the matching field of a SettingActivity, so the activity can use them after binding. The
 * one-argument constructor takes the activity window's decor view as that root. Plain clickable
 * rows go through ButterKnife's findRequiredView. The toolbar, text labels, switches and progress
 * bar go through Utils.c, which also gets the expected widget class. Each lookup also gets a
 * string that names the field being filled.
 */
package com.evbetor.app.ui.setting;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmevia.i18n.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Binds against the window's decor view, so call it only after the activity has set its
     * content view; before that the ids are not in the hierarchy.
     */
    public SettingActivity_ViewBinding(SettingActivity settingActivity) {
        this(settingActivity, settingActivity.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity settingActivity, View view) {
        // The lookups do not depend on each other, so their order does not matter; each id must
        // exist in the layout the activity inflated.
        settingActivity.mToolbar = Utils.c(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        settingActivity.mAbout = Utils.findRequiredView(view, R.id.setting_about, "field 'mAbout'");
        settingActivity.mAutoSubscribe = Utils.findRequiredView(view, R.id.setting_subscribe, "field 'mAutoSubscribe'");
        settingActivity.mFlipAnimation = Utils.findRequiredView(view, R.id.setting_flip_animation, "field 'mFlipAnimation'");
        settingActivity.mFlipValue = Utils.c(view, R.id.setting_flip_value, "field 'mFlipValue'", TextView.class);
        settingActivity.mClearImageCache = Utils.findRequiredView(view, R.id.setting_clear_image_cache, "field 'mClearImageCache'");
        settingActivity.mClearBookCahce = Utils.findRequiredView(view, R.id.setting_clear_book_cache, "field 'mClearBookCahce'");
        settingActivity.mUpdate = Utils.findRequiredView(view, R.id.setting_update, "field 'mUpdate'");
        settingActivity.mReceivePush = Utils.c(view, R.id.setting_receive_push, "field 'mReceivePush'", SwitchCompat.class);
        settingActivity.mCheckUpdateProgress = Utils.c(view, R.id.setting_check_update_progress, "field 'mCheckUpdateProgress'", ProgressBar.class);
        settingActivity.mImageCacheSize = Utils.c(view, R.id.setting_image_cache_size, "field 'mImageCacheSize'", TextView.class);
        settingActivity.mBookCacheSize = Utils.c(view, R.id.setting_book_cache_size, "field 'mBookCacheSize'", TextView.class);
        settingActivity.mSystemFont = Utils.c(view, R.id.setting_system_font, "field 'mSystemFont'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
    }
}
