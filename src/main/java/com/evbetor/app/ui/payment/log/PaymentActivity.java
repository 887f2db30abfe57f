/*
 * Screen that hosts the purchase log. It sets up the toolbar with a back arrow and a menu, then
 * places a PaymentLogFragment in the container view.
 */
package com.evbetor.app.ui.payment.log;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.evbetor.app.ui.payment.PayActivity;
import com.lanmevia.i18n.app.R;

import h.app.core.BaseActivity;

import q0.m.d.y;

public class PaymentActivity extends BaseActivity {

  public Toolbar mToolbar;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment);
    ButterKnife.bind(this);
    mToolbar.setTitle(getString(R.string.purchase_log));
    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
    mToolbar.setNavigationOnClickListener(view -> finish());
    mToolbar.inflateMenu(R.menu.payment);
    // The listener returns true for every item, but only the purchase_toolbar_hint item opens
    // PayActivity, passing false.
    mToolbar.setOnMenuItemClickListener(menuItem -> {
      if (menuItem.getItemId() == R.id.purchase_toolbar_hint) {
        PayActivity.Companion.start(this, false);
      }
      return true;
    });
    // A null bundle means a fresh start. After recreation the fragment manager restores the
    // earlier fragment, so adding one again here would stack a second copy.
    if (savedInstanceState == null) {
      y transaction = getSupportFragmentManager().a();
      transaction.a(R.id.container, PaymentLogFragment.CREATOR.create(),
          PaymentLogFragment.class.getSimpleName());
      transaction.a();
    }
  }

  public static void start(Context context) {
    h.b.b.a.a.a(context, PaymentActivity.class);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }
}
