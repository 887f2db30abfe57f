package com.evbetor.app.ui.giftpackage.record;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.base.ui.BaseActivity;
import app.support.kit.ktx.Activities;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Hosts the record fragment directly in the content view.
 */
public final class GiftPackageRecordActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentTransaction transaction = getSupportFragmentManager().a();
        transaction.a(android.R.id.content, GiftPackageRecordFragment.Companion.newInstance(), null);
        transaction.a();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final void start(Context context) {
            Activities.start(context, GiftPackageRecordActivity.class);
        }
    }
}
