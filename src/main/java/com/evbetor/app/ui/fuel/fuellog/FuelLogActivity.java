/*
 * Opens a screen that shows the fuel log fragment across the whole content area. Callers go
 * through the companion's start method, which rejects a null context and then passes the context
 * and this class to a helper. onCreate adds the fragment only on a fresh launch.
 */
package com.evbetor.app.ui.fuel.fuellog;

import android.content.Context;
import android.os.Bundle;

import com.reader.app.BaseActivity;

import q0.m.d.y;

import y0.q.b.m;
import y0.q.b.p;

public final class FuelLogActivity extends BaseActivity {
    public static final FuelLogActivity.Companion Companion = new Companion((m) null);

    public static final class Companion {
        public Companion(m marker) {
        }

        public final void start(Context context) {
            if (context == null) {
                p.a("context");
                throw null;
            } else {
                h.b.b.a.a.a(context, FuelLogActivity.class);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a restore the fragment manager brings back the earlier fragment by itself, so adding
        // here as well would stack a second copy.
        if (savedInstanceState == null) {
            y transaction = getSupportFragmentManager().a();
            transaction.a(android.R.id.content, FuelLogFragment.Companion.newInstance(), (String) null);
            transaction.a();
        }
    }
}
