/*
 * Screen for the subscription log. Launcher.start opens it with a plain intent. onCreate sets the
 * layout and installs the toolbar as the action bar with the subscribe_log title string, then
 * hands a new SubscribeRecordFragment and the container id to the fragment manager. The home item
 * is routed to back navigation.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.lanmevia.i18n.app.R;

import core.app.common.BaseActivity;
import core.app.common.ViewIds;

import java.util.HashMap;

import q0.m.d.y;

import y0.q.b.m;

public final class SubscribeRecordActivity extends BaseActivity {
    public static final Launcher Companion = new Launcher(null);
    // Views looked up by id, cached for reuse.
    public HashMap findViewCache;

    /**
     * The constructor ignores its argument. Companion is the shared instance used to open this
     * screen.
     */
    public static final class Launcher {
        public Launcher(m marker) {
        }

        /**
         * Passes no extras, so the screen always opens on the same log.
         */
        public final void start(Context context) {
            context.startActivity(new Intent(context, SubscribeRecordActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_cost);
        ButterKnife.bind(this);
        // The toolbar is found through the cached lookup below. It must become the action bar
        // before getSupportActionBar is read on the next line.
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        q0.b.k.a supportActionBar = getSupportActionBar();
        supportActionBar.c(true);
        supportActionBar.a(R.string.subscribe_log);
        y transaction = getSupportFragmentManager().a();
        // Tagged "SubscribeRecordFragment" so the fragment can be found by that tag later.
        transaction.a(R.id.container, new SubscribeRecordFragment(), "SubscribeRecordFragment");
        transaction.d();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item triggers back navigation, but the result still comes from the superclass
        // rather than returning true here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks the id up in the cache first. On a miss it calls findViewById and stores the result. A
     * missing id is stored as null, so it is looked up again on each later call.
     */
    public View findCachedViewById(int i) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
