package com.common.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.common.billing.manager.BillingListener

/**
 * The Play store connection of one buying screen: looks up products, launches their purchase and
 * hands the store's answers to [listener]. The purchases handed over are consumed at the store
 * once the screen makes billing active again, after the server has credited them.
 */
class BillingManager(private val activity: Activity, private val listener: BillingListener) :
    PurchasesUpdatedListener, BillingClientStateListener {

    private val billingClient = BillingClient.newBuilder(activity)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /** The bought purchases of the store's last answer, waiting for the server's credit. */
    private val awaitingCredit = mutableListOf<Purchase>()

    init {
        billingClient.startConnection(this)
    }

    fun querySkuDetails(type: String, skus: List<String>, callback: SkuDetailsResponseListener) {
        val params = SkuDetailsParams.newBuilder().setType(type).setSkusList(skus).build()
        billingClient.querySkuDetailsAsync(params, callback)
    }

    /** The store answers in onPurchasesUpdated; [accountId], when given, goes with the purchase. */
    fun purchase(skuDetails: SkuDetails, accountId: String?) {
        val builder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
        if (accountId != null) {
            builder.setObfuscatedAccountId(accountId)
        }
        billingClient.launchBillingFlow(activity, builder.build())
    }

    /**
     * Billing is inactive while the server checks the purchases handed over; made active again
     * once it has credited them, which consumes them at the store.
     */
    fun setActive(active: Boolean) {
        if (active) {
            awaitingCredit.forEach {
                val params = ConsumeParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
                billingClient.consumeAsync(params) { result, token -> listener.onPurchaseConsumed(token, result) }
            }
            awaitingCredit.clear()
        }
    }

    fun destroy() {
        billingClient.endConnection()
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            return
        }
        // Purchases the store still holds (bought but never consumed) go to the server again.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { queryResult, purchases ->
            if (queryResult.responseCode == BillingClient.BillingResponseCode.OK && purchases.isNotEmpty()) {
                handOver(purchases)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> handOver(purchases)
            BillingClient.BillingResponseCode.USER_CANCELED -> listener.onPurchaseCancelled()
            else -> listener.onPurchaseFailed(result)
        }
    }

    private fun handOver(purchases: MutableList<Purchase>?) {
        awaitingCredit.clear()
        purchases?.filterTo(awaitingCredit) { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        listener.onPurchasesLoaded(purchases)
    }
}
