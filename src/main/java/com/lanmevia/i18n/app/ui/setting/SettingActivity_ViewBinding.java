package com.lanmevia.i18n.app.ui.setting;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import x4.c_2;

/**
 * Every SettingActivity field written here is assigned from this class, so none of them can be
 * private.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Rows such as mAbout, mAutoSubscribe, mFlipAnimation, mUpdate and mClearImageCache are stored
   * as plain View; typed fields must keep the class named here.
   */
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    target.mToolbar = c_2.a(c_2.b(source, "field 'mToolbar'", R.id.toolbar), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAbout = c_2.b(source, "field 'mAbout'", R.id.setting_about);
    target.mAutoSubscribe = c_2.b(source, "field 'mAutoSubscribe'", R.id.setting_subscribe);
    target.mFlipAnimation = c_2.b(source, "field 'mFlipAnimation'", R.id.setting_flip_animation);
    target.mFlipValue = c_2.a(c_2.b(source, "field 'mFlipValue'", R.id.setting_flip_value), R.id.setting_flip_value, "field 'mFlipValue'", TextView.class);
    target.mClearImageCache = c_2.b(source, "field 'mClearImageCache'", R.id.setting_clear_image_cache);
    // The field is used as spelled; the label string must follow it if the field is renamed.
    target.mClearBookCahce = c_2.b(source, "field 'mClearBookCahce'", R.id.setting_clear_book_cache);
    target.mUpdate = c_2.b(source, "field 'mUpdate'", R.id.setting_update);
    // mReceivePush and mSystemFont are bound as SwitchCompat, so both ids must stay on switch
    // widgets.
    target.mReceivePush = c_2.a(c_2.b(source, "field 'mReceivePush'", R.id.setting_receive_push), R.id.setting_receive_push, "field 'mReceivePush'", SwitchCompat.class);
    target.mCheckUpdateProgress = c_2.a(c_2.b(source, "field 'mCheckUpdateProgress'", R.id.setting_check_update_progress), R.id.setting_check_update_progress, "field 'mCheckUpdateProgress'", ProgressBar.class);
    target.mImageCacheSize = c_2.a(c_2.b(source, "field 'mImageCacheSize'", R.id.setting_image_cache_size), R.id.setting_image_cache_size, "field 'mImageCacheSize'", TextView.class);
    target.mBookCacheSize = c_2.a(c_2.b(source, "field 'mBookCacheSize'", R.id.setting_book_cache_size), R.id.setting_book_cache_size, "field 'mBookCacheSize'", TextView.class);
    target.mSystemFont = c_2.a(c_2.b(source, "field 'mSystemFont'", R.id.setting_system_font), R.id.setting_system_font, "field 'mSystemFont'", SwitchCompat.class);
    target.mSettingRoot = c_2.b(source, "field 'mSettingRoot'", R.id.setting_root);
  }

  @Override
  public void unbind() {
  }
}
