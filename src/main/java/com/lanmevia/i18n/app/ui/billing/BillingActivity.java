package com.lanmevia.i18n.app.ui.billing;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.evbetor.app.ui.billing.PaymentSelectorFragment;

public final class BillingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen consists solely of the payment selector, placed in the activity's content view.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, PaymentSelectorFragment.Companion.newInstance())
                .commit();
    }
}
