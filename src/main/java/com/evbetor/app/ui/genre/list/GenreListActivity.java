/*
 * Opens a genre list screen: the static start call packs a genre id, title, class id and section
 * into the launch Intent, onCreate copies them back into the public fields, and a
 * GenreListFragment built from those fields is placed in the window's content area. The extra keys
 * used in start and in onCreate must stay identical, or the fragment receives defaults.
 */
package com.evbetor.app.ui.genre.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.base.ui.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GenreListActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    public String classId = "";

    public int genreId;

    public String title = "";

    public String section;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing id extra leaves genreId at 0, and a missing string extra replaces the
        // empty-string defaults with null.
        if (getIntent() != null) {
            this.genreId = getIntent().getIntExtra("id", 0);

            String stringExtra = getIntent().getStringExtra("title");
            this.title = stringExtra;

            String stringExtra2 = getIntent().getStringExtra("class_id");
            this.classId = stringExtra2;

            this.section = getIntent().getStringExtra("section");
        }

        // A new fragment is built only on first creation; after recreation savedInstanceState is
        // non-null and this step is skipped.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().a();
            transaction.a(android.R.id.content, GenreListFragment.Companion.newInstance(this.genreId, this.classId, this.title, this.section), null);
            transaction.a();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final void start(Context context, int genreId, String classId, String title, String section) {
            Intent intent = new Intent(context, GenreListActivity.class);
            intent.putExtra("id", genreId);
            intent.putExtra("title", title);
            intent.putExtra("class_id", classId);
            intent.putExtra("section", section);
            context.startActivity(intent);
        }
    }
}
