/*
 * Opens the account screen: the companion builds the launch intent, and on first creation the
 * activity puts a new MyAccountFragment into the window's content area.
 */
package com.evbetor.app.ui.accountmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.reader.app.BaseActivity;

import q0.m.d.y;

import y0.q.b.m;
import y0.q.b.p;

public final class MyAccountActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(m defaultConstructorMarker) {
        }

        /**
         * Builds an explicit intent for this activity; a null context throws instead of returning
         * an intent.
         */
        public final Intent createIntent(Context context) {
            if (context == null) {
                p.a("context");
                throw null;
            }
            return new Intent(context, MyAccountActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fragment is made only on a fresh start, because after recreation the fragment
        // manager restores the earlier one and a second copy would stack on it.
        if (bundle == null) {
            y transaction = getSupportFragmentManager().a();
            transaction.a(android.R.id.content, new MyAccountFragment(), null);
            transaction.a();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
