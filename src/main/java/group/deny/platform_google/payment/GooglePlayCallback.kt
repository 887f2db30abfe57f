package group.deny.platform_google.payment

import androidx.work.impl.model.x_2
import payment.sku.SkuQuery
import billing.SkuType
import com.android.billingclient.api.b_2
import com.android.billingclient.api.g
import com.android.billingclient.api.j_2
import com.android.billingclient.api.k_2
import com.android.billingclient.api.l
import com.android.billingclient.api.m
import com.google.firebase.sessions.w_2
import group.deny.ad.core.GooglePlayBilling
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.a2_2
import kotlinx.coroutines.flow.f0_2
import kotlinx.coroutines.flow.h_2
import product.VipSubscription
import product.VipSubscriptionItem
import rx.EmitterSource
import rx.ItemEmitter
import app.util.TaggedDelegate
import app.util2.TaggedHandler

// kind selects which callback body runs for the owner and payload given.
class GooglePlayCallback(
    private val payload: Any,
    private val kind: Int,
    private val owner: Any
) : EmitterSource, m {
    /**
     * Kind 1 matches the GooglePayment branch of onPurchaseResult, with the String as payload.
     */
    constructor(owner: GooglePayment, payload: String) : this(
        payload,
        1,
        owner
    )

    /**
     * This expects payload to be an ItemEmitter and owner a GooglePlayBilling, as built in
     * subscribe. It emits exactly once and then completes, whatever the result.
     */
    override fun b(
        billingResult: g,
        skuDetailsList: ArrayList<l>
    ) {
        val emitter = payload as ItemEmitter
        val billing = owner as GooglePlayBilling
        if (billingResult.a == 0) {
            skuDetailsList.toString()
            val newCache = skuDetailsList.map {
                // This default keeps empty prices and a zero amount when no matching phase or
                // price is found.
                var item = VipSubscription(it.c, "", "", 0L, true)
                // A detail with an empty a sets the base phase (first with d == 1). If several do,
                // the last one wins, even if it yields null. Every other detail adds one item from
                // its first phase with d == 2.
                if (it.d == "subs") {
                    var subscriptionItem: j_2? = null
                    val offerTokenList = ArrayList<VipSubscriptionItem>()
                    (it.h as List<k_2>?).orEmpty().forEach { detail ->
                        val phases = detail.c.phaseList as ArrayList<j_2>
                        if (detail.a.isNullOrEmpty()) {
                            subscriptionItem = phases.firstOrNull { phase ->
                                phase.d == 1
                            }
                        } else {
                            phases.firstOrNull { phase ->
                                phase.d == 2
                            }?.let { p ->
                                offerTokenList.add(
                                    VipSubscriptionItem(detail.a ?: "", p.a, p.b)
                                )
                            }
                        }
                    }
                    // With no base phase the default item stays, and the collected offers are
                    // dropped.
                    subscriptionItem?.let { p ->
                        item = VipSubscription(
                            it.c,
                            p.c,
                            p.a,
                            p.b,
                            offerTokenList.isNotEmpty(),
                            true,
                            offerTokenList
                        )
                    }
                } else {
                    // Entries that are not "subs" are priced from a(). A null result keeps the
                    // default.
                    it.a()?.let { p ->
                        item = VipSubscription(
                            productId = it.c,
                            currencyCode = p.c,
                            formattedPrice = p.a,
                            priceMicros = p.b,
                            isAvailable = true
                        )
                    }
                }
                item
            }
            emitter.onNext(newCache)
            // The cache is replaced only after emitting and is keyed by c. A duplicate c keeps the
            // last entry.
            val subscriptionInfo = billing.subscriptionInfo as MutableMap<String, l>
            subscriptionInfo.clear()
            skuDetailsList.forEach {
                subscriptionInfo[it.c] = it
            }
        } else {
            // On a nonzero a the cache is left as it was.
            emitter.onNext(emptyList<Any>())
        }
        emitter.onComplete()
    }

    /**
     * Kind 1 reads owner, and every other kind reads payload. Success and failure both go through
     * onPaymentError.
     */
    fun onPurchaseResult(result: g) {
        when (kind) {
            1 -> {
                val payment = owner as GooglePayment
                if (result.a == 0) {
                    payment.responseHandler.onNext(TaggedHandler(ActionStatus.SUCCESS))
                    payment.listener?.onPaymentError(TaggedHandler(ActionStatus.SUCCESS))
                } else {
                    payment.responseHandler.onNext(TaggedHandler(ActionStatus.UNKNOWN_ERROR))
                    payment.listener?.onPaymentError(TaggedHandler(ActionStatus.UNKNOWN_ERROR))
                }
            }
            else -> {
                val billing = payload as GooglePlayBilling
                if (result.a == 0) {
                    (billing.cachedValue as PublishSubject<Any>).onNext(TaggedHandler(ActionStatus.SUCCESS))
                    (billing.listener as PaymentListener?)?.onPaymentError(TaggedHandler(ActionStatus.SUCCESS))
                } else {
                    (billing.cachedValue as PublishSubject<Any>).onNext(TaggedHandler(ActionStatus.UNKNOWN_ERROR))
                    (billing.listener as PaymentListener?)?.onPaymentError(TaggedHandler(ActionStatus.UNKNOWN_ERROR))
                }
            }
        }
    }

    override fun subscribe(emitter: ItemEmitter) {
        when (kind) {
            0 -> {
                val skus = payload as ArrayList<String>
                val payment = owner as GooglePayment
                // An empty list still runs the query below, so a second emission follows.
                if (skus.isEmpty()) {
                    emitter.onNext(emptyList<Any>())
                }
                val productFlow = a2_2<Any> {
                    emit(payment.querySkuDetails(skus))
                }
                val updates = f0_2(productFlow) { details ->
                    emitter.onNext(details)
                }
                // A failure emits an empty list. This branch never calls onComplete.
                h_2.h(w_2(updates, { _: Throwable ->
                    emitter.onNext(emptyList<Any>())
                }, 1), payment.scope)
            }
            else -> {
                val skuIds = payload as ArrayList<SkuQuery>
                val billing = owner as GooglePlayBilling
                val products = skuIds.map {
                    val params = x_2(2)
                    params.b = it.skuId
                    // SUBSCRIPTION maps to "subs", and every other type maps to "inapp".
                    val type = when (it.type) {
                        SkuType.SUBSCRIPTION -> "subs"
                        else -> "inapp"
                    }
                    params.c = type
                    params.c()
                }
                val queryBuilder = TaggedDelegate(8, false)
                queryBuilder.setProductList(products)
                if (queryBuilder.productList == null) {
                    throw IllegalArgumentException("Product list must be set to a non empty list.")
                }
                // The reply arrives in b() through a new callback that holds this emitter.
                val query = TaggedHandler(queryBuilder)

                (billing.billingClient as b_2).f(query, GooglePlayCallback(emitter, 4, billing))
            }
        }
    }
}
