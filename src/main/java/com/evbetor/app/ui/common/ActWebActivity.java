/*
 * Routes a URL either to an in-app web page screen or to an outside handler. start builds an
 * app-scheme navigation intent that carries the URL as a query parameter and is limited to this
 * package. onCreate takes the URL from an extra or from that query parameter. It hosts
 * ActWebFragment for https addresses, finishes at once for an empty one, and hands anything else
 * to an ACTION_VIEW intent before finishing.
 */
package com.evbetor.app.ui.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.evbetor.app.ui.common.fragment.ActWebFragment;
import com.lanmevia.i18n.app.BaseActivity;
import com.lanmevia.i18n.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActWebActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_common_act);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // A direct url extra wins; the data URI's url parameter is read only when the extra is
        // absent, and a missing value becomes empty.
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            Intent intent = getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "intent");
            Uri data = intent.getData();
            url = data != null ? data.getQueryParameter("url") : null;
        }
        if (url == null) {
            url = "";
        }
        if (url.startsWith("https://")) {
            // The fragment is added only on first creation; after recreation the fragment manager
            // restores the existing one.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, ActWebFragment.Companion.newInstance(url), null)
                        .commit();
            }
        } else if (url.isEmpty()) {
            finish();
        } else {
            // Any non-https, non-empty value, including http or a custom scheme, goes to whatever
            // activity handles the view intent; startActivity throws if none does.
            Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(url));
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(Intent.ACTION_VIE… .setData(Uri.parse(url))");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so menu selections never reach the default handling.
        return true;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final void start(Context context, String url) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
            if (url == null) {
                Intrinsics.checkNotNullParameter(url, "url");
                throw null;
            }
            Intent intent = new Intent("elritix.intent.action.NAVIGATION");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(new Uri.Builder()
                    .authority(context.getString(R.string.navigation_uri_host))
                    .scheme("hrxsapp")
                    .path("act")
                    .appendQueryParameter("url", url)
                    .build());
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
        }
    }
}
