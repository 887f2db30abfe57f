/*
 * Shows the premium list screen: onCreate sets the activity_premium layout, then passes a new
 * PremiumListFragment, aimed at android.R.id.content, through the fragment manager's y object.
 * Callers open the screen through the static Companion.start.
 */
package com.evbetor.app.ui.payment.premium;

import android.content.Context;
import android.os.Bundle;

import com.lanmevia.i18n.app.R;

import q0.m.d.y;

import reader.client.app.BaseActivity;

import y0.q.b.m;

public final class PremiumActivity extends BaseActivity {
    /**
     * Shared Companion instance; its constructor ignores its argument, so null is passed here.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_premium);
        y transaction = getSupportFragmentManager().a();
        transaction.a(android.R.id.content, PremiumListFragment.Companion.newInstance(), null);
        transaction.a();
    }

    public static final class Companion {
        public Companion(m marker) {
        }

        public final void start(Context context) {
            // Opens this activity from the given context.
            h.b.b.a.a.a(context, PremiumActivity.class);
        }
    }
}
