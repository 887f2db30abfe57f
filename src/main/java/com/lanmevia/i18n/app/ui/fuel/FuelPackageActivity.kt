/*
 * Hosts the fuel package page and a headless billing fragment, and passes purchase requests from
 * the page to that fragment. An intent with action "open.page.FUEL", or a data URI whose last path
 * segment is "fuel", pushes FuelPackageFragment onto the back stack. That page calls back through
 * PurchaseListener, and onPurchase forwards the skuId to the billing fragment's createOrder.
 * Activity results go to the billing fragment by its tag, and "auto_back" must be read before the
 * billing fragment is created because it is passed in at creation.
 */
package com.lanmevia.i18n.app.ui.fuel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.commit
import com.client.app.core.ui.billing.PurchaseListener
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R

class FuelPackageActivity : BaseActivity(), PurchaseListener {
    /**
     * Read from the "auto_back" extra and handed to the billing fragment only when that fragment
     * is created; a later value from onNewIntent does not reach an existing billing fragment.
     */
    var autoBack = false

    private lateinit var fuelBillDelegateFragment: FuelBillDelegateFragment

    /**
     * Only skuId is used; price and channel are dropped. This relies on onCreate having set
     * fuelBillDelegateFragment.
     */
    override fun onPurchase(skuId: String, price: Int, channel: String) {
        fuelBillDelegateFragment.createOrder(skuId)
    }

    // Headless fragment that runs the purchase flow
    private fun initBillFragment() {
        // A recreated activity gets its billing fragment back with the saved state; it is not
        // added twice.
        (supportFragmentManager.findFragmentByTag("DiscountBillDelegateFragment") as? FuelBillDelegateFragment)?.let {
            fuelBillDelegateFragment = it
            return
        }
        supportFragmentManager.commit {
            // The field is assigned as soon as this block runs, although the commit itself is
            // carried out asynchronously.
            fuelBillDelegateFragment = FuelBillDelegateFragment.newInstance(autoBack)
            add(fuelBillDelegateFragment, "DiscountBillDelegateFragment")
        }
    }

    private fun handleIntent() {
        autoBack = intent.getBooleanExtra("auto_back", false)
        val action = intent.action
        // A URI built by createNavigationIntent ends in "/fuel", so this yields "fuel"; an intent
        // with no data yields "", which matches nothing.
        val uri = intent.data?.lastPathSegment ?: ""
        println("$action $uri")
        if (action == "open.page.FUEL" || uri == "fuel") {
            supportFragmentManager.commit {
                // Every matching intent adds another back-stack entry, and onBackPressed counts
                // those entries.
                replace(android.R.id.content, FuelPackageFragment.newInstance())
                addToBackStack(null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The lookup by tag also finds a billing fragment restored after recreation.
        supportFragmentManager.findFragmentByTag("DiscountBillDelegateFragment")
            ?.onActivityResult(requestCode, resultCode, data)
    }

    // Leaving the last fuel page closes the activity
    override fun onBackPressed() {
        // One entry means only the first fuel page is left, so the activity finishes instead of
        // popping that entry.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation only, so the restored page is not pushed a second time.
        if (savedInstanceState == null) {
            handleIntent()
        } else {
            // The fuel page and its back-stack entry are restored with the saved state.
            autoBack = intent.getBooleanExtra("auto_back", false)
        }
        // Runs after autoBack is set, because a new billing fragment takes that value.
        initBillFragment()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets handleIntent read the new extras and data.
        setIntent(intent)
        handleIntent()
    }

    companion object {
        fun createNavigationIntent(context: Context): Intent {
            // The path "fuel" matches the URI check in handleIntent. Setting the package keeps
            // resolution inside this app.
            return Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.Builder()
                    .scheme(context.getString(R.string.navigation_uri_scheme))
                    .authority(context.getString(R.string.navigation_uri_host))
                    .appendPath("fuel")
                    .build()
                `package` = context.packageName
            }
        }
    }
}
