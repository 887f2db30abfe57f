/*
 * Connects the Play billing client to the app's PaymentListener, turning billing callbacks into
 * PaymentResult, ConsumeResult and PurchaseRecord reports. Sku details are cached in skuDetailsMap
 * by querySkuDetails and by launchPurchaseFlow, and both purchase launchers read that cache before
 * starting a billing flow. Purchase outcomes come back through onPurchasesUpdated. Consumption is
 * two-step: saveOrderInfo records token to sku in pendingSkuIds, and onConsumeResponse reads and
 * clears that entry. setReady and setLoading query the purchases the store still holds and hand
 * them to the listener through restoreCallback.
 */
package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import billing.ConsumeResult
import billing.PaymentResult
import billing.PurchaseRecord
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.evbetor.app.injection.AppUtils
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.SkuType
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import payment.sku.SkuQuery
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GooglePayment(val billingClient: BillingClient) : GooglePaymentManager, PurchasesUpdatedListener,
  ConsumeResponseListener {
  val subject = AppUtils.newPublishSubject<Any>("create(...)")
  /**
   * Cancelling this scope in onDestroy ends its Job, so nothing can run on it afterwards.
   */
  val scope = CoroutineScope(Job() + Dispatchers.Default)

  /**
   * Keyed by SkuDetails.sku; a later query for the same sku replaces the cached entry.
   */
  val skuDetailsMap = LinkedHashMap<String, SkuDetails>()

  // purchase token -> sku id, kept until the consume response arrives
  val pendingSkuIds = LinkedHashMap<String, String>()

  /**
   * Every report goes through a safe call, so results arriving while this is null are dropped.
   */
  var listener: PaymentListener? = null

  /**
   * Suspends until the async query answers; a failed query resumes with an empty list, just as a
   * query with no matches does.
   */
  suspend fun querySkuDetails(skuIds: ArrayList<String>, type: SkuType): List<SkuDetails> =
    suspendCoroutine { continuation ->
      val skuList = ArrayList(skuIds)
      val params = SkuDetailsParams.newBuilder().apply {
        // SkuType.SUBSCRIPTION maps to "subs" and every other SkuType maps to "inapp".
        setType(when (type) {
          SkuType.SUBSCRIPTION -> "subs"
          else -> "inapp"
        })
        setSkusList(skuList)
      }.build()
      billingClient.querySkuDetailsAsync(params) { result, details ->
        // Found details are cached so that a later purchase of the sku launches at once.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
          details?.forEach { skuDetailsMap[it.sku] = it }
        }
        // Details are returned even when the code is not OK; only caching depends on OK.
        continuation.resume(details.orEmpty())
      }
    }

  override fun setPaymentListener(listener: PaymentListener?) {
    this.listener = listener
  }

  override fun saveOrderInfo(
    purchaseToken: String,
    skuId: String,
  ) {
    // Stored before consumeAsync so that onConsumeResponse can name the sku; saving the same token
    // twice keeps only the newer sku.
    pendingSkuIds[purchaseToken] = skuId
    val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
    // Passing this routes the answer to onConsumeResponse.
    billingClient.consumeAsync(consumeParams, this)
  }

  override fun createPurchaseFlow(
    skuIds: ArrayList<String>,
    type: Int
  ): Observable<Any> {
    // Only type 2 selects subscriptions; for example type 1 or 0 gives CONSUMABLE.
    val skuType = if (type == 2) SkuType.SUBSCRIPTION else SkuType.CONSUMABLE
    val skus = skuIds.map { SkuQuery(it, skuType) }
    val callback = GooglePlayCallback(skus, 0, this)
    // The callback is the subscribe function, so with Observable.create it runs once for each
    // subscriber, starting at subscription.
    return Observable.create(callback)
  }

  override fun onPurchasesUpdated(result: BillingResult, purchasesOrNull: MutableList<Purchase>?) {
    // A null list becomes empty, so every branch below can test isEmpty.
    val purchases: List<Purchase> = purchasesOrNull.orEmpty()
    when (result.responseCode) {
      BillingClient.BillingResponseCode.OK -> {
        // An OK response without purchases is reported as a cancellation, not as success.
        if (purchases.isEmpty()) {
          listener?.onPaymentCancelled()
        } else {
          // For [purchased, pending, purchased], the first gets a success, the second a
          // cancellation, and the third is never reported because of the return.
          for (purchase in purchases) {
            // Only purchased, not yet acknowledged items are reported; anything else ends the flow
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
              // Uses the first sku of the purchase, and the account id that launchPurchaseFlow set
              // from orderId, or "" when none came back.
              val purchaseInfo = PurchaseRecord(
                purchase.skus[0],
                purchase.purchaseToken,
                purchase.accountIdentifiers?.obfuscatedAccountId ?: "",
                true
              )
              listener?.onPaymentResult(
                PaymentResult(
                  status = ActionStatus.SUCCESS,
                  skuId = purchase.skus[0],
                  purchase = purchaseInfo
                )
              )
            } else {
              listener?.onPaymentCancelled()
              return
            }
          }
        }
      }

      // With purchases present, the first purchase's first sku is reported; otherwise skuId is "".
      BillingClient.BillingResponseCode.USER_CANCELED -> {
        if (purchases.isEmpty()) {
          listener?.onPaymentResult(PaymentResult(status = ActionStatus.USER_CANCEL, skuId = ""))
        } else {
          listener?.onPaymentResult(
            PaymentResult(
              status = ActionStatus.USER_CANCEL,
              skuId = purchases[0].skus[0]
            )
          )
        }
      }

      // Same sku choice as USER_CANCELED, with PRODUCT_OWNED as the status.
      BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
        if (purchases.isEmpty()) {
          listener?.onPaymentResult(PaymentResult(status = ActionStatus.PRODUCT_OWNED, skuId = ""))
        } else {
          listener?.onPaymentResult(
            PaymentResult(
              status = ActionStatus.PRODUCT_OWNED,
              skuId = purchases[0].skus[0]
            )
          )
        }
      }

      // These four codes give the same result as the else branch: UNKNOWN_ERROR with "gp_"
      // followed by the numeric response code.
      BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
      BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
      BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
      BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
        if (purchases.isEmpty()) {
          listener?.onPaymentResult(
            PaymentResult(
              status = ActionStatus.UNKNOWN_ERROR,
              skuId = "",
              errorCode = "gp_${result.responseCode}"
            )
          )
        } else {
          listener?.onPaymentResult(
            PaymentResult(
              status = ActionStatus.UNKNOWN_ERROR,
              skuId = purchases[0].skus[0],
              errorCode = "gp_${result.responseCode}"
            )
          )
        }
      }

      else -> {
        // Any code not matched above is reported the same way, with the same "gp_" error code.
        if (purchases.isEmpty()) {
          listener?.onPaymentResult(
            PaymentResult(
              status = ActionStatus.UNKNOWN_ERROR,
              skuId = "",
              errorCode = "gp_${result.responseCode}"
            )
          )
        } else {
          listener?.onPaymentResult(
            PaymentResult(
              status = ActionStatus.UNKNOWN_ERROR,
              skuId = purchases[0].skus[0],
              errorCode = "gp_${result.responseCode}"
            )
          )
        }
      }
    }
  }

  /**
   * Despite the name, the token is acknowledged through acknowledgePurchase rather than consumed,
   * so pendingSkuIds and onConsumeResponse play no part here.
   */
  override fun consumeToken(purchaseToken: String) {
    val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
    billingClient.acknowledgePurchase(params, GooglePlayCallback(this, purchaseToken))
  }

  override fun launchPurchaseFlow(
    fragment: Fragment,
    skuId: String,
    type: SkuType,
    orderId: String
  ) {
    // On a cache hit the flow launches at once; on a miss only this one sku is queried first.
    val skuDetails = skuDetailsMap[skuId]

    if (skuDetails == null) {
      val skuList = ArrayList(listOf(skuId))
      val params = SkuDetailsParams.newBuilder().apply {
        setType(when (type) {
          SkuType.SUBSCRIPTION -> "subs"
          else -> "inapp"
        })
        setSkusList(skuList)
      }.build()
      billingClient.querySkuDetailsAsync(params) { result, details ->
        // Only the first returned detail is used. Any other code or an empty list reports
        // "gp_no_SKU".
        val found = if (result.responseCode == BillingClient.BillingResponseCode.OK) details?.firstOrNull() else null
        if (found != null) {
          skuDetailsMap[found.sku] = found
          val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(found)
            .setObfuscatedAccountId(orderId)
            .build()
          // Runs inside the async callback, so requireActivity throws if the fragment has been
          // detached by the time the query returns.
          billingClient.launchBillingFlow(fragment.requireActivity(), flowParams)
        } else {
          listener?.onPaymentResult(
            PaymentResult(status = ActionStatus.UNKNOWN_ERROR, skuId = skuId, errorCode = "gp_no_SKU")
          )
        }
      }

    } else {
      val billingFlowParams = BillingFlowParams.newBuilder()
        .setSkuDetails(skuDetails)
        .setObfuscatedAccountId(orderId)
        .build()
      billingClient.launchBillingFlow(fragment.requireActivity(), billingFlowParams)
    }
  }

  /**
   * Only the coroutine scope is cancelled; the billing client and the listener are left as they
   * are.
   */
  override fun onDestroy() {
    scope.cancel()
  }

  override fun setReady(ready: Boolean) {
    // For "inapp" the flag is never read, because only onPurchasesRestored is called.
    val callback = restoreCallback("inapp", ready)

    billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, callback)
  }

  /**
   * Purchases the store still holds unconsumed (in-app) or unacknowledged (subscriptions) are
   * handed back for the server to verify: in-app ones as restored purchases, subscriptions as
   * queried products with the given flag.
   */
  private fun restoreCallback(type: String, flag: Boolean) = PurchasesResponseListener { result, purchases ->
    if (result.responseCode != BillingClient.BillingResponseCode.OK) {
      // A failed query reports nothing to the listener.
      return@PurchasesResponseListener
    }
    // An acknowledged in-app purchase is kept, while an acknowledged subscription is dropped;
    // pending purchases are dropped for both types.
    val records = purchases
      .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && (type == "inapp" || !it.isAcknowledged) }
      .map {
        // A purchase with no skus yields an empty sku id instead of failing.
        PurchaseRecord(it.skus.firstOrNull() ?: "", it.purchaseToken, it.accountIdentifiers?.obfuscatedAccountId ?: "", false, it.isAcknowledged)
      }
    if (type == "inapp") {
      listener?.onPurchasesRestored(records)
    } else {
      listener?.onProductsQueried(records, flag)
    }
  }

  override fun showOrderDialog(
    activity: FragmentActivity,
    oldSkuId: String?,
    oldPurchaseToken: String?,
    orderId: String,
    skuId: String,
    deferred: Boolean
  ) {
    // Unlike launchPurchaseFlow, a cache miss is not queried here, so querySkuDetails must have
    // cached the sku first.
    if (skuDetailsMap[skuId] == null) {
      listener?.onPaymentResult(
        PaymentResult(
          status = ActionStatus.UNKNOWN_ERROR,
          skuId = skuId,
          errorCode = "gp_no_SKU"
        )
      )
      return
    }
    val skuDetails = skuDetailsMap[skuId]
    if (skuDetails != null) {
      // Only when both the old sku and the old token are non-empty does this build a replacement
      // flow; the old sku is checked but never passed on, and orderId is not attached in this
      // branch.
      val billingFlowParams = if (!oldSkuId.isNullOrEmpty() && !oldPurchaseToken.isNullOrEmpty()) {
        val updateParamsBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
          .setOldPurchaseToken(oldPurchaseToken)
        // When deferred is false, no replacement mode is set and the library's default applies.
        if (deferred) {
          updateParamsBuilder.setSubscriptionReplacementMode(
            BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED
          )
        }
        BillingFlowParams.newBuilder()
          .setSubscriptionUpdateParams(updateParamsBuilder.build())
          .setSkuDetails(skuDetails)
          .build()
      } else {
        BillingFlowParams.newBuilder()
          .setSkuDetails(skuDetails)
          .setObfuscatedAccountId(orderId)
          .build()
      }
      billingClient.launchBillingFlow(activity, billingFlowParams)
    }
  }

  /**
   * After saveOrderInfo("t1", "coins"), an OK response reports SUCCESS for "coins" and removes
   * "t1"; tokens not in the map are ignored.
   */
  override fun onConsumeResponse(result: BillingResult, purchaseToken: String) {
    when (result.responseCode) {
      BillingClient.BillingResponseCode.OK -> {
        pendingSkuIds[purchaseToken]?.let { skuId ->
          listener?.onPaymentCompleted(ConsumeResult(ActionStatus.SUCCESS, skuId))
          // Removed after reporting, so a repeated response for the same token reports nothing.
          pendingSkuIds.remove(purchaseToken)
        }
      }
      else -> {
        pendingSkuIds[purchaseToken]?.let { skuId ->
          listener?.onPaymentCompleted(ConsumeResult(ActionStatus.UNKNOWN_ERROR, skuId))
          // A failed consume also clears the entry, so a retry needs saveOrderInfo again to be
          // reported.
          pendingSkuIds.remove(purchaseToken)
        }
      }
    }
  }

  override fun setLoading(loading: Boolean) {
    // Subscriptions go to onProductsQueried, with loading passed through as the flag.
    val callback = restoreCallback("subs", loading)

    billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, callback)
  }

}
