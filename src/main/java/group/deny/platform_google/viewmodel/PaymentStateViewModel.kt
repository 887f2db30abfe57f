/*
 * The billing connection starts when the model is built. Each setup result goes to the events
 * stream and sets the ready flag. On a successful connection, two purchase queries feed the
 * restored and queried streams. querySkuDetails fills a cache that skuDetailsMap exposes, and
 * onCleared ends the connection.
 */
package group.deny.platform_google.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import group.deny.platform.payment.model.PurchaseRecord
import group.deny.platform_api.payment.SkuType
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Keeps PaymentDelegateFragment's billing client connected: reports each connection result, the
 * ready state, and once connected the purchases the store still holds (in-app ones as restored,
 * unacknowledged subscriptions as queried), as GooglePayment does. Queried sku details are kept
 * so a purchase of the sku can launch.
 */
class PaymentStateViewModel(private val billingClient: BillingClient) : ViewModel(), BillingClientStateListener {
    /**
     * Keyed by sku, and filled only by successful detail queries; a later query replaces an
     * existing entry for the same sku.
     */
    private val skuDetails = LinkedHashMap<String, SkuDetails>()
    /**
     * A BehaviorSubject replays the latest state, so a late subscriber still learns whether the
     * client is ready. It starts as false.
     */
    private val ready = BehaviorSubject.createDefault(false)
    /**
     * Publish subjects do not replay, so a result emitted before a subscriber attaches is lost to
     * it.
     */
    private val events = PublishSubject.create<BillingResult>()
    private val queried = PublishSubject.create<List<PurchaseRecord>>()
    private val restored = PublishSubject.create<List<PurchaseRecord>>()

    init {
        billingClient.startConnection(this)
    }

    /**
     * Returns the live cache rather than a copy, so later queries show up in it.
     */
    fun skuDetailsMap(): Map<String, SkuDetails> = skuDetails

    /**
     * hide() stops callers from casting back to the subject and pushing values.
     */
    fun readyState(): Observable<Boolean> = ready.hide()

    fun billingEvents(): Observable<BillingResult> = events.hide()

    fun queriedPurchases(): Observable<List<PurchaseRecord>> = queried.hide()

    fun restoredPurchases(): Observable<List<PurchaseRecord>> = restored.hide()

    /** Connects to the store again. */
    fun reload() {
        // Ready drops to false before the reconnect, so observers wait for the new setup result.
        ready.onNext(false)
        billingClient.endConnection()
        billingClient.startConnection(this)
    }

    /** Anything other than a subscription (SkuType ordinal) is queried as "inapp". */
    fun querySkuDetails(skuIds: List<String>, type: Int): Observable<List<SkuDetails>> =
        Observable.create { emitter ->
            val params = SkuDetailsParams.newBuilder()
                .setType(if (type == SkuType.SUBSCRIPTION.ordinal) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP)
                .setSkusList(ArrayList(skuIds))
                .build()
            // The list is emitted even when the query fails, and a null list becomes empty, so the
            // subscriber always gets one value and completion.
            billingClient.querySkuDetailsAsync(params) { result, details ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    details?.forEach { skuDetails[it.sku] = it }
                }
                emitter.onNext(details.orEmpty())
                emitter.onComplete()
            }
        }

    override fun onBillingSetupFinished(result: BillingResult) {
        events.onNext(result)
        val connected = result.responseCode == BillingClient.BillingResponseCode.OK
        ready.onNext(connected)
        if (connected) {
            // Nothing is emitted when a query fails; restored receives only in-app purchases in
            // the PURCHASED state.
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { r, purchases ->
                if (r.responseCode == BillingClient.BillingResponseCode.OK) restored.onNext(records(purchases))
            }
            // Acknowledged subscriptions are dropped first, so queried lists only the ones that
            // still need acknowledging.
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { r, purchases ->
                if (r.responseCode == BillingClient.BillingResponseCode.OK) queried.onNext(records(purchases.filter { !it.isAcknowledged }))
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // No reconnect is attempted here; a new connection starts only through reload.
        ready.onNext(false)
    }

    override fun onCleared() {
        billingClient.endConnection()
    }

    private fun records(purchases: List<Purchase>) = purchases
        .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        .map {
            PurchaseRecord(
                it.skus.firstOrNull() ?: "",
                it.purchaseToken,
                it.accountIdentifiers?.obfuscatedAccountId ?: it.orderId,
                "googleplay"
            )
        }

    /**
     * create returns a PaymentStateViewModel for this client whichever model class is requested.
     */
    class Factory(private val billingClient: BillingClient) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PaymentStateViewModel(billingClient) as T
    }
}
