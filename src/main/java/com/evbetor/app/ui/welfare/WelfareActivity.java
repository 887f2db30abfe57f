/*
 * Shows the user welfare screen: the activity sets its own layout and then adds a
 * UserWelfareFragment, built with default arguments, into the system content container. Its
 * launcher does not name this class; it opens the page through an implicit action limited to the
 * app's own package.
 */
package com.evbetor.app.ui.welfare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanmevia.i18n.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import shared.app.core.BaseActivity;

public final class WelfareActivity extends BaseActivity {
    public static final Launcher launcher = new Launcher(null);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_welfare);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        // Mask 1 makes the first parameter take its default value.
        beginTransaction.add(android.R.id.content, UserWelfareFragment.Companion.newInstance$default(UserWelfareFragment.Companion, false, 1), null);
        beginTransaction.commit();
    }

    public static final class Launcher {
        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final void start(Context context) {
            if (context != null) {
                // An intent filter must declare both this action and the DEFAULT category to
                // match, and setPackage keeps resolution inside this app, so no other app's
                // activity can answer it.
                Intent intent = new Intent("open.page.LOTTERY");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return;
            }
            Intrinsics.throwParameterIsNullException("context");
            throw null;
        }
    }
}
