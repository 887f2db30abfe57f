package group.deny.platform_google.payment

import androidx.credentials.playservices.d_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import billingmodel.ConsumeResult
import billingmodel.PaymentResult
import billingmodel.PurchaseRecord
import billingparams.ConsumeTokenParams
import callbacks.BillingCallbacks
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.a_2
import com.android.billingclient.api.h_2
import com.google.android.gms.internal.measurement.e4_2
import com.google.firebase.messaging.g
import com.evbetor.app.injection.AppUtils
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.SkuType
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.internal.operators.observable.f_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import payment.sku.SkuQuery
import kotlin.coroutines.suspendCoroutine

class GooglePayment(val billingClient: BillingClient) : GooglePaymentManager, h_2 {
  val subject = AppUtils.createSubject("create(...)")
  val scope = CoroutineScope(Job() + Dispatchers.Default)

  val skuDetailsMap = LinkedHashMap<String, SkuDetails>()

  // purchase token -> sku id, kept until the consume response arrives
  val pendingSkuIds = LinkedHashMap<String, String>()

  var listener: PaymentListener? = null

  suspend fun querySkuDetails(skuIds: ArrayList<String>, type: SkuType): List<SkuDetails> =
    suspendCoroutine { continuation ->
      val skuList = ArrayList(skuIds)
      val params = e4_2(2).apply {
        // Anything other than SUBSCRIPTION is queried as "inapp".
        b = when (type) {
          SkuType.SUBSCRIPTION -> "subs"
          else -> "inapp"
        }
        c = skuList
      }
      billingClient.g(params, BillingCallbacks(continuation, 5, this))
    }

  override fun setPaymentListener(listener: PaymentListener?) {
    this.listener = listener
  }

  override fun saveOrderInfo(
    purchaseToken: String,
    skuId: String,
  ) {
    // Record the token before consuming, because i() looks the token up to report completion. A
    // token that is missing from this map produces no onPaymentCompleted callback.
    pendingSkuIds[purchaseToken] = skuId
    val consumeParams = ConsumeTokenParams().apply { this.purchaseToken = purchaseToken }
    billingClient.b(this, consumeParams)
  }

  override fun createPurchaseFlow(
    skuIds: ArrayList<String>,
    type: Int
  ): f_2<*> {
    // Only 2 selects subscriptions; any other value is treated as consumable.
    val skuType = if (type == 2) SkuType.SUBSCRIPTION else SkuType.CONSUMABLE
    val skus = skuIds.map { SkuQuery(it, skuType) }
    val callback = GooglePlayCallback(skus, 0, this)
    return f_2<Any>(callback, 0)
  }

  override fun d(result: BillingResult, purchases: List<Purchase>) {
    when (result.responseCode) {
      BillingClient.BillingResponseCode.OK -> {
        // A successful response with no purchases is treated as a cancellation.
        if (purchases.isEmpty()) {
          listener?.onPaymentCancelled()
        } else {
          for (purchase in purchases) {
            // Only purchased, not yet acknowledged items are reported; anything else ends the flow
            if (purchase.b() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
              val purchaseInfo = PurchaseRecord(
                purchase.d()[0],
                purchase.purchaseToken,
                (purchase.a()?.b as String?) ?: "",
                true
              )
              listener?.onPaymentResult(
                PaymentResult(
                  status = ActionStatus.SUCCESS,
                  productId = purchase.d()[0],
                  purchaseInfo = purchaseInfo
                )
              )
            } else {
              listener?.onPaymentCancelled()
              // Returning here skips any purchases after this one, while those before it have
              // already been reported as successes.
              return
            }
          }
        }
      }

      BillingClient.BillingResponseCode.USER_CANCELED -> {
        if (purchases.isEmpty()) {
          // Without purchases, the product id is reported as an empty string.
          listener?.onPaymentResult(PaymentResult(status = ActionStatus.USER_CANCEL, productId = ""))
        } else {
          listener?.onPaymentResult(
            PaymentResult(
              status = ActionStatus.USER_CANCEL,
              productId = purchases[0].d()[0]
            )
          )
        }
      }

      BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
        if (purchases.isEmpty()) {
          listener?.onPaymentResult(PaymentResult(status = ActionStatus.PRODUCT_OWNED, productId = ""))
        } else {
          listener?.onPaymentResult(
            PaymentResult(
              status = ActionStatus.PRODUCT_OWNED,
              productId = purchases[0].d()[0]
            )
          )
        }
      }

      BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
      BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
      BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
      BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
        if (purchases.isEmpty()) {
          listener?.onPaymentResult(
            PaymentResult(
              status = ActionStatus.UNKNOWN_ERROR,
              productId = "",
              orderId = null,
              error = "gp_${result.responseCode}"
            )
          )
        } else {
          listener?.onPaymentResult(
            PaymentResult(
              status = ActionStatus.UNKNOWN_ERROR,
              productId = purchases[0].d()[0],
              orderId = null,
              error = "gp_${result.responseCode}"
            )
          )
        }
      }

      else -> {
        if (purchases.isEmpty()) {
          listener?.onPaymentResult(
            PaymentResult(
              status = ActionStatus.UNKNOWN_ERROR,
              productId = "",
              orderId = null,
              error = "gp_${result.responseCode}"
            )
          )
        } else {
          listener?.onPaymentResult(
            PaymentResult(
              status = ActionStatus.UNKNOWN_ERROR,
              productId = purchases[0].d()[0],
              orderId = null,
              error = "gp_${result.responseCode}"
            )
          )
        }
      }
    }
  }

  override fun consumeToken(purchaseToken: String) {
    val params = a_2(0).apply { b = purchaseToken }
    billingClient.a(params, GooglePlayCallback(this, purchaseToken))
  }

  override fun launchPurchaseFlow(
    fragment: Fragment,
    skuId: String,
    type: SkuType,
    orderId: String
  ) {
    // Cached details launch straight away. On a cache miss, the details for this single SKU are
    // queried, and orderId, fragment and skuId go to the query callback.
    val skuDetails = skuDetailsMap[skuId]

    if (skuDetails == null) {
      val skuList = ArrayList(listOf(skuId))
      val params = e4_2(2).apply {
        b = when (type) {
          SkuType.SUBSCRIPTION -> "subs"
          else -> "inapp"
        }
        c = skuList
      }
      billingClient.g(params, d_2(orderId, this, fragment, skuId))

    } else {
      val billingFlowParams = BillingFlowParams.newBuilder()
        .setSkuDetails(skuDetails)
        .setObfuscatedAccountId(orderId)
        .build()
      billingClient.launchBillingFlow(fragment.requireActivity(), billingFlowParams)
    }
  }

  override fun onDestroy() {
    // Cancelling the scope's Job is final, so nothing can be launched in this scope after
    // onDestroy.
    scope.cancel()
  }

  override fun setReady(ready: Boolean) {
    val callback = g("inapp", 1, this, ready)

    billingClient.o(BillingClient.SkuType.INAPP, callback)
  }

  override fun showOrderDialog(
    activity: FragmentActivity,
    oldSkuId: String?,
    oldPurchaseToken: String?,
    orderId: String,
    skuId: String,
    deferred: Boolean
  ) {
    // This path never queries the store. SKU details must already be cached, or the listener gets
    // a gp_no_SKU error and no flow starts.
    if (skuDetailsMap[skuId] == null) {
      listener?.onPaymentResult(
        PaymentResult(
          status = ActionStatus.UNKNOWN_ERROR,
          productId = skuId,
          orderId = null,
          error = "gp_no_SKU"
        )
      )
      return
    }
    val skuDetails = skuDetailsMap[skuId]
    if (skuDetails != null) {
      val billingFlowParams = if (!oldSkuId.isNullOrEmpty() && !oldPurchaseToken.isNullOrEmpty()) {
        val updateParamsBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
          .setOldPurchaseToken(oldPurchaseToken)
        // When not deferred, the billing library's default replacement mode applies.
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

  override fun i(result: BillingResult, purchaseToken: String) {
    when (result.responseCode) {
      BillingClient.BillingResponseCode.OK -> {
        // A token reports only while it is still in pendingSkuIds, and it is removed after either
        // outcome. A repeated response for the same token is therefore silent.
        pendingSkuIds[purchaseToken]?.let { skuId ->
          listener?.onPaymentCompleted(ConsumeResult(ActionStatus.SUCCESS, skuId))
          pendingSkuIds.remove(purchaseToken)
        }
      }
      else -> {
        pendingSkuIds[purchaseToken]?.let { skuId ->
          listener?.onPaymentCompleted(ConsumeResult(ActionStatus.UNKNOWN_ERROR, skuId))
          pendingSkuIds.remove(purchaseToken)
        }
      }
    }
  }

  override fun setLoading(loading: Boolean) {
    val callback = g("subs", 1, this, loading)

    billingClient.o(BillingClient.SkuType.SUBS, callback)
  }

}
