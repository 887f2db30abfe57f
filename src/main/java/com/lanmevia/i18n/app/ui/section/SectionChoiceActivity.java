package com.lanmevia.i18n.app.ui.section;

import android.content.Context;
import android.os.Bundle;

import q0.b.k.AppCompatActivity;
import q0.m.d.FragmentTransaction;

public final class SectionChoiceActivity extends AppCompatActivity {

    public static final Launcher LAUNCHER = new Launcher();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is placed directly in the content view, so this activity has no layout of
        // its own.
        FragmentTransaction trans = getSupportFragmentManager().a();
        trans.a(
                android.R.id.content,
                SectionChoiceFragment.INSTANCE.newInstance(),
                null);
        trans.a();
    }

    /**
     * Single shared launcher; the private constructor leaves LAUNCHER as the only instance.
     */
    public static final class Launcher {
        private Launcher() { }
        public final void start(Context context) {
            h.b.b.a.a.a(context, SectionChoiceActivity.class);
        }
    }
}
