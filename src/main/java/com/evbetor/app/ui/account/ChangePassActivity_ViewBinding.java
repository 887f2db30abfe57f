/*
 * Connects a ChangePassActivity to its layout and wires one click handler. Most fields are
 * assigned through Utils.b. The password toggle is found with findRequiredView, cast to ImageView,
 * and given a click listener that forwards clicks to target.onPasswordToggle. The toggle view is
 * also kept in a field, so unbind can detach that listener after it clears the target's fields.
 */
package com.evbetor.app.ui.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetor.app.R;
import com.evbetor.app.widget.CountDownChronometer;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  /**
   * Held only for unbind; the target's mPasswordToggle is nulled before the listener is removed,
   * so unbind reaches the view through this reference.
   */
  private View passwordToggleView;

  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener captures it.
   */
  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.b(source, R.id.change_phone_number, "field 'mPhone'", EditText.class);
    target.mPassw = Utils.b(source, R.id.change_phone_pass, "field 'mPassw'", EditText.class);
    target.mCode = Utils.b(source, R.id.change_code, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_phone_pass_toggle,
        "field 'mPasswordToggle' and method 'onPasswordToggle'");
    target.mPasswordToggle = Utils.castView(view, R.id.change_phone_pass_toggle, "field 'mPasswordToggle'",
        ImageView.class);
    passwordToggleView = view;
    // Butter Knife's DebouncingOnClickListener suppresses rapid repeat clicks before they reach
    // onPasswordToggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onPasswordToggle(clicked);
      }
    });
    target.mChronometer =
        Utils.b(source, R.id.change_code_chronometer, "field 'mChronometer'", CountDownChronometer.class);
    target.mButton = Utils.b(source, R.id.change_submit, "field 'mButton'", Button.class);
    // The toolbar id comes from the com.lanmevia.i18n.app.R resources, unlike the other fields.
    target.mToolbar = Utils.b(source, com.lanmevia.i18n.app.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChangePassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mPassw = null;
    target.mCode = null;
    target.mPasswordToggle = null;
    target.mChronometer = null;
    target.mButton = null;
    target.mToolbar = null;

    // Removing the listener drops the view's reference to the anonymous class, which still
    // captures the old target activity.
    passwordToggleView.setOnClickListener(null);
    passwordToggleView = null;
  }
}
