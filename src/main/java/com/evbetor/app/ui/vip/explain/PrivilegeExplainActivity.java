/*
 * Hosts PrivilegeExplainFragment as the whole screen, placed in the system content container
 * instead of a layout of its own. Callers open it through the static launcher, which starts the
 * activity by class from any non-null Context.
 */
package com.evbetor.app.ui.vip.explain;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import component.ui.kit.system.window.WindowHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import shared.app.core.BaseActivity;
import shared.util.android.common.CommonHelpers;

public final class PrivilegeExplainActivity extends BaseActivity {
    public static final Launcher launcher = new Launcher(null);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window setup runs before the early return, so it also applies when the activity is
        // recreated from saved state.
        WindowHelper.setup(getWindow(), true);
        // On recreation the fragment manager restores the fragment by itself, and adding it again
        // here would stack a second copy.
        if (bundle != null) return;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.add(android.R.id.content, PrivilegeExplainFragment.Companion.newInstance(), null);
        beginTransaction.commit();
    }

    public static final class Launcher {
        /**
         * The marker parameter is unused; it only lets the shared launcher instance be built with
         * null.
         */
        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final void start(Context context) {
            if (context != null) {
                CommonHelpers.startActivity(context, PrivilegeExplainActivity.class);
            } else {
                Intrinsics.throwParameterIsNullException("context");
                throw null;
            }
        }
    }
}
