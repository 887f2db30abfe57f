/*
 * Shows a payment fragment inside this activity and reports a "view_pay" event to Firebase
 * Analytics and AppsFlyer on every onCreate. The fragment gets "auto_back", the "source" query
 * parameter of the intent's data URI and "source_page" (default "other") as arguments. It is added
 * on first creation and again on each new intent. On a restored activity the fragment manager
 * brings back the earlier fragment instead. Activity results are passed on to the fragment by its
 * tag, and the back key first offers tryShowExitDialog a chance to handle it.
 */
package com.lanmevia.i18n.app.ui.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.appsflyer.AppsFlyerLib
import app.tracking.AppEvents
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanmevia.i18n.app.BaseActivity

class PaymentActivity : BaseActivity() {
    /**
     * Set from the current intent each time showPaymentFragment runs; false when the extra is
     * absent.
     */
    var autoBack: Boolean = false

    fun showPaymentFragment() {
        autoBack = intent.getBooleanExtra("auto_back", false)
        // Null when the intent carries no data URI or the URI has no "source" parameter.
        val source = intent.data?.getQueryParameter("source")
        supportFragmentManager.beginTransaction().apply {
            val sourcePage = intent.getStringExtra("source_page") ?: "other"
            add(
                android.R.id.content, PaymentFragment().apply {
                    arguments = bundleOf(
                        "auto_back" to autoBack,
                        "source" to source,
                        "source_page" to sourcePage
                    )
                }, "PaymentFragment"
            )
            // Each shown fragment adds one back-stack entry, so after the first call the count is
            // 1, which onBackPressed relies on.
            addToBackStack(null)
        }.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The tag must match the one used in showPaymentFragment, or results are not delivered to
        // the fragment.
        supportFragmentManager.findFragmentByTag("PaymentFragment")
            ?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if (tryShowExitDialog().not()) {
            // With one entry only the initial fragment is on the stack; popping it would leave an
            // empty activity, so the activity finishes instead.
            if (supportFragmentManager.backStackEntryCount == 1) {
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation because the fragment manager restores the existing fragment;
        // adding again would stack a duplicate.
        if (savedInstanceState == null) showPaymentFragment()
        // report the payment page view
        FirebaseAnalytics.getInstance(this).logEvent("view_pay", Bundle(0))

        AppsFlyerLib.getInstance().logEvent(AppEvents.context, "view_pay", null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so showPaymentFragment reads the new extras; each new intent
        // adds another fragment on top.
        setIntent(intent)
        showPaymentFragment()
    }

    companion object {
        /**
         * The payment screen opened from [sourcePage] for book [bookId]; with [autoBack] the screen
         * closes itself once a purchase went through.
         */
        @JvmStatic
        fun start(context: Context, autoBack: Boolean, bookId: String, sourcePage: String): Intent =
            Intent(context, PaymentActivity::class.java)
                .putExtra("auto_back", autoBack)
                .putExtra("book_id", bookId)
                .putExtra("source_page", sourcePage)

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, PaymentActivity::class.java)
    }
}
