/*
 * Binds and clears PaymentActivity's toolbar field; the toolbar lookup runs once, in the
 * constructor.
 */
package com.evbetor.app.ui.payment.log;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import r0.b.c;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // With no source view given, the window's decor view is searched, which contains the whole
    // hierarchy set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    target.mToolbar = c.c(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
