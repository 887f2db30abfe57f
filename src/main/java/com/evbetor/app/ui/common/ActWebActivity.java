package com.evbetor.app.ui.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.evbetor.app.ui.common.fragment.ActWebFragment;
import com.platform.base.BaseActivity;
import com.platform.base.config.route.BuildConfig;
import com.lanmevia.i18n.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import y0.w.i;

public final class ActWebActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_common_act);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            Intent intent = getIntent();
            Intrinsics.a((Object) intent, "intent");
            Uri data = intent.getData();
            url = data != null ? data.getQueryParameter("url") : null;
        }
        if (url == null) {
            url = "";
        }
        if (i.b(url, "https://", false, 2)) {
            getSupportFragmentManager().a()
                    .a(R.id.container, ActWebFragment.companion.newInstance(url), null)
                    .a();
        } else {
            Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(url));
            Intrinsics.a((Object) intent, "Intent(Intent.ACTION_VIE… .setData(Uri.parse(url))");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final void start(Context context, String url) {
            if (context == null) {
                Intrinsics.a("context");
                throw null;
            }
            if (url == null) {
                Intrinsics.a("url");
                throw null;
            }
            Intent intent = new Intent("elritix.intent.action.NAVIGATION");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(new Uri.Builder()
                    .authority(BuildConfig.APP_NAV)
                    .scheme("hrxsapp")
                    .path("act")
                    .appendQueryParameter("url", url)
                    .build());
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
        }
    }
}
