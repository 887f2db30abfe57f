/*
 * Builds a fragment transaction from the support fragment manager and passes it the window's root
 * content id, a new PaymentSelectorFragment and a null tag.
 */
package com.evbetor.app.ui.billing;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import shared.app.base.BaseActivity;

public final class BillingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().a();
        transaction.a(android.R.id.content, PaymentSelectorFragment.Companion.newInstance(), null);
        transaction.a();
    }
}
