/*
 * Hosts a GenreSearchListFragment whose arguments come from the launching Intent's Uri: its last
 * path segment and its section query parameter.
 */
package com.evbetor.app.ui.genre.list.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.lanmevia.i18n.app.R;

import app.base.ui.BaseActivity;

public final class GenreSearchListActivity extends BaseActivity {
    public String section;
    public String uriPathSegment = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.genre_list_act);

        Intent intent = getIntent();
        Uri data = intent.getData();
        // Without a Uri, uriPathSegment stays empty and section stays null; a link like
        // .../genre/42?section=x gives "42" and "x", and a Uri with no path segment still passes
        // its section with an empty segment.
        if (data != null) {
            String lastPathSegment = data.getLastPathSegment();
            if (lastPathSegment == null) {
                lastPathSegment = "";
            }
            this.uriPathSegment = lastPathSegment;
            this.section = data.getQueryParameter("section");
        }

        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().a();
            transaction.a(android.R.id.content, GenreSearchListFragment.Companion.newInstance(this.uriPathSegment, this.section), null);
            transaction.a();
        }
    }
}
