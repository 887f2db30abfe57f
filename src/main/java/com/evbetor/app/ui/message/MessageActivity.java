/*
 * Shows the message screen: onCreate inflates activity_message and hands a new MessageFragment,
 * with android.R.id.content as its container, to the fragment manager's transaction.
 * Companion.start opens this activity from any Context through RxUtils.startActivity.
 */
package com.evbetor.app.ui.message;

import android.content.Context;
import android.os.Bundle;

import com.lanmevia.i18n.app.R;

import core.app.common.BaseActivity;
import core.support.util.rx.RxUtils;

import q0.m.d.y;

import y0.q.b.m;
import y0.q.b.p;

public final class MessageActivity extends BaseActivity {
  public static final Companion Companion = new Companion(null);

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message);
    y transaction = getSupportFragmentManager().a();
    transaction.a(android.R.id.content, MessageFragment.Companion.newInstance(), null);
    transaction.a();
  }

  public static final class Companion {
    public Companion(m $constructor_marker) {
    }

    /**
     * A null context never reaches RxUtils.startActivity, because that branch ends in throw null.
     */
    public final void start(Context context) {
      if (context == null) {
        p.a("context");
        throw null;
      }
      RxUtils.startActivity(context, MessageActivity.class);
    }
  }
}
