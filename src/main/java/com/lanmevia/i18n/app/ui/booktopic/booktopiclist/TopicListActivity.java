/*
 * Shows the topic list for one id. start puts the id in the ID extra, and onCreate passes it to a
 * new TopicFragment that fills the window content, using 0 when the extra is missing.
 */
package com.lanmevia.i18n.app.ui.booktopic.booktopiclist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.lanmevia.i18n.app.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TopicListActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        app.util.ErrorMessages.setStatusBarLightMode(window, true);
        // The fragment is added only on first creation, so a restored activity keeps the fragment
        // the manager brings back instead of stacking a second one.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TopicFragment.Companion.newInstance(getIntent().getIntExtra("ID", 0)), null)
                .commit();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final void start(Context context, int id) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
            Intent intent = new Intent(context, TopicListActivity.class);
            intent.putExtra("ID", id);
            context.startActivity(intent);
        }
    }
}
