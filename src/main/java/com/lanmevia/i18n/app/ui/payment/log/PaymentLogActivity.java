package com.lanmevia.i18n.app.ui.payment.log;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.facebook.internal.w0;
import com.google.android.material.textfield.j_2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanmevia.i18n.app.BaseActivity;
import com.lanmevia.i18n.app.R;

/**
 * Screen that hosts PaymentLogFragment in R.id.container, under a toolbar with back navigation and
 * a payment menu.
 */
public class PaymentLogActivity extends BaseActivity {
    public static final int defaultFlags = 0;
    public Toolbar toolbar;


    /**
     * Starts with no extras. A non-activity context needs FLAG_ACTIVITY_NEW_TASK for this call to
     * work.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PaymentLogActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.purchase_log));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        toolbar.setNavigationOnClickListener(new w0(this, 25));

        toolbar.inflateMenu(R.menu.payment);
        toolbar.setOnMenuItemClickListener(new j_2(this, 28));

        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        // The fragment is tagged with its simple class name so it can be looked up by that tag.
        transaction.e(new PaymentLogFragment(), PaymentLogFragment.class.getSimpleName(), R.id.container);
        transaction.h();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home triggers back but still falls through to super and to the tracking call, so every
        // selection is tracked.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        boolean result = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return result;
    }
}
