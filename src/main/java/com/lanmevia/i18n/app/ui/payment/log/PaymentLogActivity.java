/*
 * Purchase-log screen: start launches it, and onCreate sets up a toolbar with back navigation and
 * a menu entry that opens PaymentActivity, then puts a PaymentLogFragment into R.id.container. The
 * fragment is placed with replace and tagged with its simple class name, so a repeated onCreate
 * swaps the fragment in the container rather than stacking a second one.
 */
package com.lanmevia.i18n.app.ui.payment.log;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanmevia.i18n.app.BaseActivity;
import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.payment.PaymentActivity;

public class PaymentLogActivity extends BaseActivity {
    public static final int defaultFlags = 0;
    public Toolbar toolbar;


    /**
     * Launches the screen with a plain intent that carries no extras.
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
        // The navigation icon finishes the activity directly instead of going through
        // onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(view -> finish());

        toolbar.inflateMenu(R.menu.payment);
        // Every menu item is reported as handled, but only purchase_toolbar_hint opens the top-up.
        toolbar.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.purchase_toolbar_hint) {
                startActivity(new Intent(this, PaymentActivity.class));
            }
            return true;
        });

        // Committed at the end of onCreate, after the toolbar is ready.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new PaymentLogFragment(), PaymentLogFragment.class.getSimpleName());
        transaction.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        boolean result = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return result;
    }
}
