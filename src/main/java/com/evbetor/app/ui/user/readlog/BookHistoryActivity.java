/*
 * Hosts the reading-history screen. On a fresh start the activity passes android.R.id.content and
 * a new BookHistoryFragment to a transaction from the support fragment manager. Callers build the
 * launching Intent through the static Launcher instance.
 */
package com.evbetor.app.ui.user.readlog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.common.BaseActivity;

import q0.m.d.y;

public final class BookHistoryActivity extends BaseActivity {
    public static final Launcher launcher = new Launcher();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the activity is being recreated with saved state, and the
        // fragment manager restores the earlier fragment itself; running the transaction again
        // would stack a second copy on top of it.
        if (bundle == null) {
            y beginTransaction = getSupportFragmentManager().a();
            beginTransaction.a(android.R.id.content, BookHistoryFragment.Companion.newInstance(), null);
            beginTransaction.a();
        }
    }

    public static final class Launcher {
        public Launcher() {
        }

        /**
         * The Intent names only the target class and carries no extras, so the screen needs no
         * input from the caller.
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, BookHistoryActivity.class);
        }
    }
}
