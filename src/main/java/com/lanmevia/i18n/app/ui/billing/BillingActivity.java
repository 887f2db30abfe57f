package com.lanmevia.i18n.app.ui.billing;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public final class BillingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen consists solely of BillingFragment, placed in the activity's content view.
        getSupportFragmentManager()
                .a()
                .b(android.R.id.content, BillingFragment.Companion.newInstance())
                .c();
    }
}
