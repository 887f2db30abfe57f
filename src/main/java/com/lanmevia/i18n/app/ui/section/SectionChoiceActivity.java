/*
 * Hosts SectionChoiceFragment full-screen in android.R.id.content and is started through the
 * single LAUNCHER instance.
 */
package com.lanmevia.i18n.app.ui.section;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

public final class SectionChoiceActivity extends AppCompatActivity {

    public static final Launcher LAUNCHER = new Launcher();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the fragment manager restores the fragment itself, so adding another here
        // would stack a duplicate.
        if (savedInstanceState != null) return;
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.add(
                android.R.id.content,
                SectionChoiceFragment.Companion.newInstance(),
                null);
        trans.commit();
    }

    public static final class Launcher {
        /**
         * The private constructor keeps LAUNCHER the only instance.
         */
        private Launcher() { }
        public final void start(Context context) {
            context.startActivity(new Intent(context, SectionChoiceActivity.class));
        }
    }
}
