/*
 * Full-screen host for a GiftPackageRecordFragment, opened through the static Companion.start with
 * no extras; the fragment is added to the content area only on first creation, since a recreated
 * activity gets its existing fragment back from the fragment manager.
 */
package com.evbetor.app.ui.giftpackage.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.lanmevia.i18n.app.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GiftPackageRecordActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, GiftPackageRecordFragment.Companion.newInstance(), null);
            transaction.commit();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, GiftPackageRecordActivity.class));
        }
    }
}
