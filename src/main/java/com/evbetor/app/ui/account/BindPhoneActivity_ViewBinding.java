/*
 * Connects a BindPhoneActivity to its layout. The constructor assigns the phone, code,
 * chronometer, submit button and toolbar fields through Utils.b, passing each call a view id and a
 * field description, and unbind nulls those fields again. A binding can be unbound only once:
 * after unbind its target is null, so a second call throws.
 */
package com.evbetor.app.ui.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetor.app.R;
import com.evbetor.app.widget.CountDownChronometer;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Passes the activity window's decor view to the two-argument constructor as the root view.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.mPhone = Utils.b(source, R.id.bind_phone_number, "field 'mPhone'", EditText.class);
    target.mCode = Utils.b(source, R.id.bind_code, "field 'mCode'", EditText.class);
    target.mChronometer = Utils.b(source, R.id.bind_code_chronometer, "field 'mChronometer'",
        CountDownChronometer.class);
    target.mButton = Utils.b(source, R.id.bind_submit, "field 'mButton'", Button.class);
    // This toolbar id comes from com.lanmevia.i18n.app.R, while the other ids come from
    // com.evbetor.app.R.
    target.mToolbar = Utils.b(source, com.lanmevia.i18n.app.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local before nulling the field lets the method clear the views while
    // also marking the binding as spent.
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mCode = null;
    target.mChronometer = null;
    target.mButton = null;
    target.mToolbar = null;
  }
}
