/*
 * Reads an optional section query parameter from the data URI of the launching intent and shows a
 * genre fragment for it across the content area. When the URI or the parameter is missing, an
 * empty string is passed, because the fragment factory rejects null.
 */
package com.evbetor.app.ui.genre;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.reader.app.BaseActivity;

import q0.m.d.y;

import y0.q.b.p;

public final class GenreActivity extends BaseActivity {
    public String section;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        p.a((Object) intent, "intent");
        Uri data = intent.getData();
        if (data != null) {
            this.section = data.getQueryParameter("section");
        }
        y transaction = getSupportFragmentManager().a();
        String section = this.section;
        transaction.a(android.R.id.content, GenreFragment.Companion.newInstance(section == null ? "" : section), (String) null);
        transaction.a();
    }
}
