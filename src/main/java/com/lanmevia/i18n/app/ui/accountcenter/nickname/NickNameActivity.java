/*
 * Shows the nickname-change screen: a toolbar with up navigation and a change_nickname title, and
 * a NickNameFragment in R.id.container. Companion.start launches it without extras, and the up
 * button is routed to onBackPressed.
 */
package com.lanmevia.i18n.app.ui.accountcenter.nickname;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.lanmevia.i18n.app.R;

import android.content.Intent;

import com.lanmevia.i18n.app.BaseActivity;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NickNameActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_nick_name);
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setTitle(getString(R.string.change_nickname));
        }
        // The bundle is non-null after recreation, when the FragmentManager restores the earlier
        // fragment itself; adding another would put a second copy into the container.
        if (bundle == null) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            // A new NickNameFragment is added to R.id.container only on first creation.
            beginTransaction.add(R.id.container, new NickNameFragment(), null);
            beginTransaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Integer num;
        if (item != null) {
            num = Integer.valueOf(item.getItemId());
        } else {
            num = null;
        }
        // Only the home item triggers back navigation, but every item is still handed to the
        // superclass, whose result is returned.
        if (num != null && num.intValue() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Views are cached by id in a lazily created HashMap. A null lookup result is stored but reads
     * back as null, so that id is looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Only a non-null context is required; the screen needs no intent extras.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, NickNameActivity.class));
        }
    }
}
