/*
 * Binds every control on the settings screen into SettingActivity fields through ButterKnife's
 * Utils, throwing IllegalStateException during construction if any id is missing or a typed view
 * has the wrong class. Clickable rows and the root are stored as View; the switches, progress bar
 * and text labels are cast to their widget classes. unbind clears nothing, so the activity keeps
 * every bound view after it is called, and calling it again has no effect.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The single-argument form searches the activity's window decor view, so it must run after the
   * content view holding setting_root and its rows is in place.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Rows such as aboutView, subscribeView, flipAnimationView, updateView and clearImageCacheView
   * are stored as plain View; typed fields must keep the class named here.
   */
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // A missing id is reported here with its label string, so a layout mismatch fails at bind time
    // instead of as a later NullPointerException in the activity.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.aboutView = Utils.findRequiredView(source, R.id.setting_about, "field 'aboutView'");
    target.subscribeView = Utils.findRequiredView(source, R.id.setting_subscribe, "field 'subscribeView'");
    target.flipAnimationView = Utils.findRequiredView(source, R.id.setting_flip_animation, "field 'flipAnimationView'");
    target.flipValueView = Utils.castView(Utils.findRequiredView(source, R.id.setting_flip_value, "field 'flipValueView'"), R.id.setting_flip_value, "field 'flipValueView'", TextView.class);
    target.clearImageCacheView = Utils.findRequiredView(source, R.id.setting_clear_image_cache, "field 'clearImageCacheView'");
    // The label string names the field; it must follow it if the field is renamed.
    target.clearBookCacheView = Utils.findRequiredView(source, R.id.setting_clear_book_cache, "field 'clearBookCacheView'");
    target.updateView = Utils.findRequiredView(source, R.id.setting_update, "field 'updateView'");
    // receivePushSwitch and systemFontSwitch are bound as SwitchCompat, so both ids must stay on
    // switch widgets.
    target.receivePushSwitch = Utils.castView(Utils.findRequiredView(source, R.id.setting_receive_push, "field 'receivePushSwitch'"), R.id.setting_receive_push, "field 'receivePushSwitch'", SwitchCompat.class);
    // checkUpdateProgress must be a ProgressBar, and flipValueView and the two cache size labels
    // must be TextView, matching the classes passed to castView.
    target.checkUpdateProgress = Utils.castView(Utils.findRequiredView(source, R.id.setting_check_update_progress, "field 'checkUpdateProgress'"), R.id.setting_check_update_progress, "field 'checkUpdateProgress'", ProgressBar.class);
    target.imageCacheSizeView = Utils.castView(Utils.findRequiredView(source, R.id.setting_image_cache_size, "field 'imageCacheSizeView'"), R.id.setting_image_cache_size, "field 'imageCacheSizeView'", TextView.class);
    target.bookCacheSizeView = Utils.castView(Utils.findRequiredView(source, R.id.setting_book_cache_size, "field 'bookCacheSizeView'"), R.id.setting_book_cache_size, "field 'bookCacheSizeView'", TextView.class);
    target.systemFontSwitch = Utils.castView(Utils.findRequiredView(source, R.id.setting_system_font, "field 'systemFontSwitch'"), R.id.setting_system_font, "field 'systemFontSwitch'", SwitchCompat.class);
    // findViewById also matches source itself, so rootView is source when source carries
    // setting_root, and otherwise a descendant with that id.
    target.rootView = Utils.findRequiredView(source, R.id.setting_root, "field 'rootView'");
  }

  @Override
  public void unbind() {
  }
}
