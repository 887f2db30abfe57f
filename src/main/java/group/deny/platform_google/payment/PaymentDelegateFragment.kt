/*
 * Connects the Google Play Billing client to a PaymentListener and turns billing callbacks into
 * the app's PurchaseResult and ConsumeResult models. A billing client and a PaymentStateViewModel
 * built from it are both created lazily on first use. The view model holds SKU details, purchase
 * queries and ready state, and its streams are forwarded to the listener on the main thread.
 * Purchase updates are mapped by response code, and consume responses report the SKU stored by the
 * last consumePurchase call. The listener must be set for any result to reach the caller, and
 * onDestroy ends every subscription and detaches it.
 */
package group.deny.platform_google.payment

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

import group.deny.platform.payment.PaymentListener
import group.deny.platform.payment.model.ConsumeResult
import group.deny.platform.payment.model.PurchaseRecord
import group.deny.platform.payment.model.PurchaseResult
import com.lanmevia.i18n.app.R
import group.deny.platform_google.viewmodel.PaymentStateViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/** The first product of a purchase, as Play Billing 3 named it. */
private val Purchase.sku: String get() = skus.firstOrNull() ?: ""

/**
 * Is both the purchase-update and consume callback target for its own billing client.
 */
class PaymentDelegateFragment : Fragment(), PurchasesUpdatedListener,
    ConsumeResponseListener {

    /**
     * While this is null, every billing and view-model event is dropped without notice.
     */
    private var paymentListener: PaymentListener? = null

    /**
     * Collects the three subscriptions made in observeData so that onDestroy can end them
     * together.
     */
    private val disposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Only one SKU is kept, so onConsumeResponse reports the SKU of the most recent
     * consumePurchase call, whatever token the response belongs to.
     */
    private var pendingSkuId: String? = null

    /**
     * In the code shown, this set is only cleared in onDestroy.
     */
    var skuIdSet: MutableSet<String>? = null

    /**
     * requireContext throws if the fragment is not attached, so the first access must happen while
     * it is attached.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(requireContext())
            .enablePendingPurchases()
            .setListener(this@PaymentDelegateFragment)
            .build()
    }

    /**
     * Reading this property also builds billingClient, which is handed to the factory. The view
     * model is scoped to this fragment.
     */
    private val viewModel by lazy {
        billingClient.let {
            ViewModelProvider(this@PaymentDelegateFragment, PaymentStateViewModel.Factory(it)).get(
                PaymentStateViewModel::class.java
            )
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        "onPurchasesUpdated: result--> $result"
        "onPurchasesUpdated: purchases --> $purchases"
        val responseCode: Int = result.responseCode
        when (responseCode) {
            BillingResponseCode.OK -> {
                // An OK response with no purchase list is reported as missing purchases, not as a
                // failure.
                if (purchases == null) {
                    paymentListener?.onPurchasesMissing()
                    return
                }
                // Each purchase in the update produces its own success result.
                for (purchase in purchases) {
                    "onPurchasesUpdated: success skuId-->${purchase.sku} purchaseToken-->${purchase.purchaseToken}"
                    val state = PurchaseRecord(
                        purchase.sku,
                        purchase.purchaseToken,
                        purchase.accountIdentifiers?.obfuscatedAccountId ?: purchase.orderId,
                        "googleplay"
                    )
                    paymentListener?.onPurchaseResult(
                        PurchaseResult.success(
                            purchase.sku,
                            state
                        )
                    )
                }
            }
            BillingResponseCode.USER_CANCELED -> {
                // This branch and the failure branches below report the first purchase's SKU, or
                // "" when the list is null or empty.
                if (purchases.isNullOrEmpty()) {
                    paymentListener?.onPurchaseResult(
                        PurchaseResult.cancelled("")
                    )
                } else {
                    paymentListener?.onPurchaseResult(
                        PurchaseResult.cancelled(purchases[0].sku)
                    )
                }
            }
            // All three connection-type codes share one "unavailable" message.
            BillingResponseCode.SERVICE_DISCONNECTED, BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingResponseCode.BILLING_UNAVAILABLE ->
                if (purchases.isNullOrEmpty()) {
                    paymentListener?.onPurchaseResult(
                        PurchaseResult.failure(
                            "",
                            getString(R.string.google_dialog_text_error_unavailable)
                        )
                    )
                } else {
                    paymentListener?.onPurchaseResult(
                        PurchaseResult.failure(
                            purchases[0].sku,
                            getString(R.string.google_dialog_text_error_unavailable)
                        )
                    )
                }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                if (purchases.isNullOrEmpty()) {
                    paymentListener?.onPurchaseResult(
                        PurchaseResult.alreadyOwned("")
                    )
                    "onPurchasesUpdated: something error -->${result.debugMessage}"
                } else {
                    paymentListener?.onPurchaseResult(
                        PurchaseResult.alreadyOwned(purchases[0].sku)
                    )
                }
            }

            // The message for this code is the low-API string, not the generic one.
            BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                if (purchases.isNullOrEmpty()) {
                    paymentListener?.onPurchaseResult(
                        PurchaseResult.failure(
                            "", getString(R.string.google_dialog_text_error_low_api)
                        )
                    )
                } else {
                    paymentListener?.onPurchaseResult(
                        PurchaseResult.failure(
                            purchases[0].sku, getString(R.string.google_dialog_text_error_low_api)
                        )
                    )
                }
            }
            else -> {
                // Any code not matched above gets the generic error text.
                if (purchases.isNullOrEmpty()) {
                    paymentListener?.onPurchaseResult(
                        PurchaseResult.failure(
                            "", getString(R.string.google_dialog_text_error_other)
                        )
                    )
                } else {
                    paymentListener?.onPurchaseResult(
                        PurchaseResult.failure(
                            purchases[0].sku, getString(R.string.google_dialog_text_error_other)
                        )
                    )

                }
            }
        }

    }

    /**
     * The purchaseToken argument is not used. If no consume was started, so pendingSkuId is null,
     * nothing is reported.
     */
    override fun onConsumeResponse(result: BillingResult, purchaseToken: String) {
        if (result.responseCode == BillingResponseCode.OK) {
            pendingSkuId?.let {
                paymentListener?.onConsumeResult(
                    ConsumeResult.success(it)
                )
            }
        } else {
            pendingSkuId?.let {
                paymentListener?.onConsumeResult(
                    ConsumeResult.failure(it)
                )
            }
        }
    }

    fun consumePurchase(purchaseToken: String, skuId: String) {
        // This is stored before consumeAsync so the callback can find the SKU.
        pendingSkuId = skuId
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        billingClient.consumeAsync(params, this)
    }

    /**
     * A flow can only start for a SKU whose details are already in the view model's map, so
     * querySkuDetails must run first. For example, an unqueried "coin_100" launches nothing and
     * yields failure("coin_100", null).
     */
    fun launchBillingFlow(skuId: String) {
        viewModel.skuDetailsMap()[skuId].let {
            it?.run {
                val flowParams = BillingFlowParams.newBuilder().setSkuDetails(it).build()
                billingClient.launchBillingFlow(requireActivity(), flowParams)
            }
        }

        if (viewModel.skuDetailsMap()[skuId] == null) {
            paymentListener?.onPurchaseResult(
                PurchaseResult.failure(skuId, null)
            )
        }
    }


    fun querySkuDetails(skuIds: List<String>, type: Int) = viewModel.querySkuDetails(skuIds, type)


    /**
     * Called once from onCreate. Each further call would add another set of subscriptions, so
     * every event would reach the listener once more per call.
     */
    fun observeData() {
        viewModel.queriedPurchases().observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe {
            paymentListener?.onPurchasesQueried(it)
        }.run {
            disposable.add(this)
        }
        viewModel.billingEvents().observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe {
            paymentListener?.onBillingEvent(it)
        }.run {
            disposable.add(this)
        }
        viewModel.restoredPurchases().observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe {
            paymentListener?.onPurchasesRestored(it)
        }.run {
            disposable.add(this)
        }
    }

    fun observeReady() = viewModel.readyState()
    fun reload() = viewModel.reload()

    /**
     * Replaces any earlier listener, and only one listener is kept.
     */
    fun setPaymentListener(listener: PaymentListener) {
        paymentListener = null
        paymentListener = listener
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained fragment is not destroyed and recreated on configuration changes, so the
        // billing client, subscriptions and listener outlive those changes.
        retainInstance = true
        observeData()
    }

    override fun onDestroy() {
        // Subscriptions are disposed before the listener is cleared, so no queued event arrives
        // once teardown begins.
        disposable.dispose()
        paymentListener = null
        skuIdSet?.clear()
        super.onDestroy()
    }

    companion object {
        fun newInstance(): PaymentDelegateFragment {
            return PaymentDelegateFragment().apply {
                // The arguments bundle is empty, and nothing in this class reads it.
                arguments = Bundle()
            }
        }
    }
}
