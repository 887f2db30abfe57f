/*
 * Hosts RewardCodeFragment as the whole window content, and its Companion builds the Intent that
 * opens this activity.
 */
package com.evbetor.app.ui.rewardcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.client.core.BaseActivity;

import q0.m.d.y;

public final class RewardCodeActivity extends BaseActivity {
    public static final Companion companion = new Companion();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment already added, so adding it
        // again would stack a second copy.
        if (savedInstanceState != null) return;
        y transaction = getSupportFragmentManager().a();
        transaction.a(android.R.id.content, RewardCodeFragment.Companion.newInstance(), null);
        transaction.a();
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The Intent targets this class only and carries no extras.
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, RewardCodeActivity.class);
        }
    }
}
