/*
 * Opens the ranking screen. It takes an optional "section" query parameter from the launching
 * intent's data URI and passes it to a new RankingFragment aimed at android.R.id.content.
 */
package com.evbetor.app.ui.ranking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanmevia.i18n.app.R;

import q0.m.d.y;

import reader.client.app.BaseActivity;

public final class RankingActivity extends BaseActivity {
    /**
     * Stays null when the intent has no data URI or the URI lacks the parameter.
     */
    public String section;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ranking_act);
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            this.section = data.getQueryParameter("section");
        }
        y transaction = getSupportFragmentManager().a();
        transaction.a(android.R.id.content, RankingFragment.Companion.newInstance(this.section), null);
        transaction.a();
    }
}
