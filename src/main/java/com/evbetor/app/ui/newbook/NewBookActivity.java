/*
 * Reads an optional section query parameter from the launching intent's data URI and shows a
 * NewBookFragment for that section in android.R.id.content.
 */
package com.evbetor.app.ui.newbook;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import core.app.common.BaseActivity;

import q0.m.d.y;

import y0.q.b.p;

public final class NewBookActivity extends BaseActivity {
  public String section;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    p.a(intent, "intent");
    Uri uri = intent.getData();
    if (uri != null) {
      this.section = uri.getQueryParameter("section");
    }

    y transaction = getSupportFragmentManager().a();
    NewBookFragment.Companion companion = NewBookFragment.Companion;
    String str = this.section;
    // newInstance rejects null, so a missing URI or a missing parameter becomes an empty string.
    if (str == null) {
      str = "";
    }
    transaction.a(android.R.id.content, companion.newInstance(str), null);
    transaction.a();
  }
}
