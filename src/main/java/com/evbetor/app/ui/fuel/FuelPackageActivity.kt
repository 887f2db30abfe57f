/*
 * Hosts the purchase screens: it picks a content fragment from the launch intent, then runs Google
 * Play billing through BillingManager, with this activity as the listener, and through a
 * GooglePurchaseViewModel whose five streams are observed on the main thread. A purchase can start
 * from a fragment through startPurchase (PurchaseCallback) or from a pending-order dialog. Both
 * paths need SkuDetails in skuDetailsMap and query billing when the details are missing.
 * currentSkuId links the later cancel, fail and consume callbacks back to a product for analytics
 * and revenue. onCreate must build the dialog, the billing manager and the subscriptions before
 * any callback arrives, and onDestroy tears them down.
 */
package com.evbetor.app.ui.fuel

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.evbetor.app.BaseActivity
import com.evbetor.app.injection.ServiceLocator
import com.evbetor.app.preference.Preferences
import com.evbetor.app.ui.act.ActCenterFragment
import com.evbetor.app.ui.billing.GooglePlayFragment
import com.evbetor.app.ui.billing.GooglePurchaseViewModel
import com.evbetor.app.ui.billing.PaymentSelectorFragment
import com.evbetor.app.ui.billing.PendingOrderFragment
import com.evbetor.app.ui.purchase.PurchaseCallback
import com.evbetor.app.ui.welfare.UserWelfareFragment
import com.evbetor.app.widget.LoadingDialog
import com.sdk.analytics.core.Analytics
import com.sdk.billing.BillingManager
import com.sdk.billing.listener.BillingListener
import com.sdk.data.model.PendingOrder
import com.lanmevia.i18n.app.R
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.revenue.tracking.report.RevenueReporter
import java.util.concurrent.atomic.AtomicInteger

class FuelPackageActivity : BaseActivity(), BillingListener, PurchaseCallback {

    /**
     * Created in onCreate and shared by every purchase path, so callbacks must not run before
     * onCreate.
     */
    private lateinit var mLoadingDialog: LoadingDialog
    private lateinit var mBillingManager: BillingManager

    private var isAutoBack: Boolean = false
    private var autoBack: Boolean = false

    /**
     * Stays empty until launchPurchase assigns it, and only launchPurchase does. Cancel and fail
     * analytics are skipped while it is blank, and consume looks up its price with it.
     */
    private var currentSkuId = ""

    // Memory cache for sku id and detail
    private val skuDetailsMap = mutableMapOf<String, SkuDetails>()
    private var purchaseCounter = AtomicInteger(0)

    /**
     * Built on first access, which is the load() call in onCreate.
     */
    private val mViewModel: GooglePurchaseViewModel by lazy {
        GooglePurchaseViewModel(ServiceLocator.getPurchaseRepository())
    }

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent()

        mLoadingDialog = LoadingDialog(this)

        mBillingManager = BillingManager(this, this)

        mViewModel.load()

        // Each stream delivers its items on the main thread to an observer that holds this
        // activity. Collecting them in disposables lets onDestroy cut them all at once.
        disposables.addAll(
            mViewModel.purchaseUpdates.observeOn(AndroidSchedulers.mainThread()).doOnNext(PurchasesObserver(this)).subscribe(),
            mViewModel.pendingOrders.observeOn(AndroidSchedulers.mainThread()).doOnNext(PendingOrderObserver(this)).subscribe(),
            mViewModel.purchaseEvents.observeOn(AndroidSchedulers.mainThread()).doOnNext(PurchaseEventObserver(this)).subscribe(),
            mViewModel.connectionStates.observeOn(AndroidSchedulers.mainThread()).doOnNext(ConnectionStateObserver(this)).subscribe(),
            mViewModel.purchaseComplete.observeOn(AndroidSchedulers.mainThread()).doOnNext(PurchaseCompleteObserver(this)).subscribe()
        )
    }

    override fun onDestroy() {
        // Subscriptions are disposed first, so no observer reaches the activity while billing and
        // the view model are being torn down.
        disposables.dispose()

        mBillingManager.destroy()

        mViewModel.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Every screen from handleIntent is added to the back stack, so a count of 1 means only
        // the root screen is left. Popping it would leave empty content, so the activity finishes
        // instead. After a second intent the count is 2, and Back pops to the earlier screen.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent replaces the stored one, so handleIntent reads its action, data and
        // extras rather than those of the first launch.
        this.intent = intent
        handleIntent()
    }

    private fun handleIntent() {
        autoBack = intent.getBooleanExtra("auto_back", false)
        val action = intent.action
        // Takes the final path segment of the data URI, for example "fuel" from a URI ending in
        // /fuel. With no data it yields "", so only the action can match.
        val path = intent.data?.lastPathSegment ?: ""
        if (action == "open.page.FUEL" || path == "fuel") {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, FuelPackageFragment.newInstance())
                .addToBackStack(null)
                .commit()
        } else if (action == "open.page.LOTTERY" || path == "lottery") {
            // The new pay centre needs both the flag and a user id above 0. Otherwise the welfare
            // screen is shown.
            val useNewPay = Preferences.mPreferences.getBoolean("ab_test_new_pay", false)
                && ServiceLocator.getUserId() > 0
            supportFragmentManager.beginTransaction()
                .replace(
                    android.R.id.content,
                    if (useNewPay) {
                        ActCenterFragment.newInstance("lottery")
                    } else {
                        UserWelfareFragment.newInstance()
                    }
                )
                .addToBackStack(null)
                .commit()
        } else {
            // Any other action, including none, opens the payment screen. The new pay flag wins
            // over multiparty_payment, and Google Play is the fallback.
            val multipartyPayment = Preferences.mPreferences.getBoolean("multiparty_payment", false)
            val useNewPay = Preferences.mPreferences.getBoolean("ab_test_new_pay", false)
                && ServiceLocator.getUserId() > 0
            supportFragmentManager.beginTransaction()
                .replace(
                    android.R.id.content,
                    if (useNewPay) {
                        ActCenterFragment.newInstance("pay")
                    } else {
                        if (multipartyPayment) {
                            PaymentSelectorFragment.newInstance()
                        } else {
                            GooglePlayFragment.newInstance(true)
                        }
                    }
                )
                .addToBackStack(null)
                .commit()
        }
    }

    private fun showPendingOrder(order: PendingOrder) {
        // Converts milliseconds to seconds, the unit expiryTime is compared in. An order whose
        // expiry is at or before now shows nothing.
        val current = System.currentTimeMillis() / 1000
        if (order.expiryTime > current) {
            val fragment = PendingOrderFragment.newInstance(order)
            fragment.setCancelListener(
                View.OnClickListener {
                    // The cancel runs on the io scheduler, off the main thread that delivers the
                    // click.
                    Completable.fromAction {
                        mViewModel.cancelOrder(order.skuId)
                    }
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                }
            )
            fragment.setContinueListener(
                View.OnClickListener {
                    val skuId = order.skuId
                    mLoadingDialog.message = getString(R.string.text_payment_query_sku_details)
                    mLoadingDialog.show()

                    // With cached details the flow launches at once. Otherwise SkuDetailsListener
                    // gets this activity and the order and handles the query result.
                    val oldSkuDetail = skuDetailsMap[skuId]
                    if (oldSkuDetail != null) {
                        launchPurchase(order)
                    } else {
                        mBillingManager.querySkuDetails(BillingClient.SkuType.INAPP, listOf(skuId), SkuDetailsListener(this, order))
                    }
                }
            )

            fragment.show(supportFragmentManager, "PendingOrderFragment")
        }
    }

    /**
     * Dismisses the loading dialog first. If the sku has no cached details, nothing else happens:
     * currentSkuId is not set and no flow starts.
     */
    fun launchPurchase(order: PendingOrder) {
        mLoadingDialog.dismiss()
        val skuDetails = skuDetailsMap[order.skuId]
        if (skuDetails != null) {
            currentSkuId = order.skuId
            Analytics.track("purchase_start", ServiceLocator.getUserId(), mapOf("method" to "google_play", "sku_id" to skuDetails.sku))
            mBillingManager.launchBillingFlow(skuDetails, null)
        }
    }

    /**
     * Unlike launchPurchase, this path hands the sku, pay type and channel to the view model
     * instead of launching the billing flow directly, and the loading dialog stays up.
     */
    override fun startPurchase(skuId: String, payType: Int, channel: String) {
        mLoadingDialog.message = getString(R.string.text_payment_query_sku_details)
        mLoadingDialog.show()
        val oldSkuDetail = skuDetailsMap[skuId]
        if (oldSkuDetail != null) {
            mViewModel.requestPurchase(skuId, payType, channel)
        } else {
            mBillingManager.querySkuDetails(
                BillingClient.SkuType.INAPP,
                listOf(skuId),
                object :
                    SkuDetailsResponseListener {
                    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // Only the first returned detail is used. It is cached under the sku
                            // it reports, so the next startPurchase for that sku skips the query.
                            skuDetailsList.firstOrNull()?.let {
                                skuDetailsMap[it.sku] = it
                                mViewModel.requestPurchase(it.sku, payType, channel)
                            }
                        } else {
                            // Any response other than OK closes the loading dialog and shows the
                            // same error text that onPurchaseFailed uses for ERROR.
                            mLoadingDialog.dismiss()
                            AlertDialog.Builder(this@FuelPackageActivity)
                                .setMessage(getString(R.string.dialog_text_error_6))
                                .setPositiveButton(getString(R.string.confirm), null)
                                .setTitle(R.string.hint_text)
                                .show()
                        }
                    }
                }
            )
        }
    }

    override fun onPurchasesUpdated(purchases: MutableList<Purchase>?) {
        // Billing callbacks can arrive after teardown. Returning here keeps the view model and
        // dialogs from being touched then.
        if (isDestroyed) {
            return
        }
        if (!purchases.isNullOrEmpty()) {
            // Only PURCHASED entries are forwarded. For example, [PURCHASED, PENDING] forwards one
            // purchase, and an all-pending list forwards an empty list.
            mViewModel.updatePurchase(purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED })
        } else {
            // A null or empty list is treated as "no content" and gets its own error dialog.
            mLoadingDialog.dismiss()
            AlertDialog.Builder(this)
                .setMessage(R.string.dialog_text_error_no_content)
                .setPositiveButton(getString(R.string.confirm), null)
                .setTitle(R.string.hint_text)
                .show()
        }
    }

    override fun onPurchaseCancelled() {
        if (currentSkuId.isNotBlank()) {
            Analytics.track(
                "purchase_cancel", ServiceLocator.getUserId(), mapOf(
                    "method" to "google_play",
                    "sku_id" to currentSkuId
                )
            )
        }
    }

    /**
     * Records the failure with its response code when a sku is known, then maps the code to a user
     * message.
     */
    override fun onPurchaseFailed(result: BillingResult) {
        if (currentSkuId.isNotBlank()) {
            Analytics.track(
                "purchase_fail", ServiceLocator.getUserId(), mapOf(
                    "method" to "google_play",
                    "sku_id" to currentSkuId,
                    "error_code" to result.responseCode.toString()
                )
            )
        }
        mLoadingDialog.dismiss()
        // Several codes share one message. SERVICE_DISCONNECTED, SERVICE_UNAVAILABLE and
        // BILLING_UNAVAILABLE all show the unavailable text, and any code not listed falls to the
        // generic text.
        val message = when (result.responseCode) {
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> R.string.dialog_text_error_low_api
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> R.string.dialog_text_error_unavailable
            BillingClient.BillingResponseCode.ERROR -> R.string.dialog_text_error_6
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> R.string.dialog_text_error_purchased
            else -> R.string.dialog_text_error_other
        }
        AlertDialog.Builder(this)
            .setMessage(getString(message))
            .setPositiveButton(getString(R.string.confirm), null)
            .setTitle(getString(R.string.dialog_title_error_purchase))
            .show()
    }

    override fun onConsumeFinished(token: String, result: BillingResult) {
        if (isDestroyed) {
            return
        }
        val amountMicros: Long
        val currencyCode: String
        // Revenue is reported only for a successful consume whose currentSkuId has cached details.
        // For example, a 0.99 USD product reports 990000 micros with "USD". Otherwise nothing is
        // reported.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            val skuDetails = skuDetailsMap[currentSkuId]
            if (skuDetails != null) {
                amountMicros = skuDetails.priceAmountMicros
                currencyCode = skuDetails.priceCurrencyCode
                RevenueReporter.reportRevenue(amountMicros, currencyCode)
            }
        }
    }

    /**
     * Hands the lost connection back to BillingManager.connect with false. onBillingConnected
     * passes true.
     */
    override fun onBillingDisconnected() {
        mBillingManager.connect(false)
    }

    override fun onBillingConnected() {
        mBillingManager.connect(true)
    }
}
