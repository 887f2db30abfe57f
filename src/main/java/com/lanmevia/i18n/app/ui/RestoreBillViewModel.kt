package com.lanmevia.i18n.app.ui

import android.database.Cursor
import androidx.lifecycle.ViewModel
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.evbetor.app.injection.AppUtils
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.VipDataRepository
import group.deny.platform_google.payment.GooglePaymentClient
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.PaymentResult
import order.CompleteOrder
import payment.sku.BillingActions
import resource.Resource
import resource.Success

/**
 * Payment clients are keyed by channel name, and a finished purchase is acknowledged only with the
 * client whose key equals the result's channel.
 */
class RestoreBillViewModel(
        val paymentRepository: PurchaseDataRepository,
        val systemRepo: SystemDataRepository,
        vipRepository: VipDataRepository,
        platforms: List<String>,
        private val clients: Map<String, BillingActions>) : ViewModel() {

    /**
     * Every subscription made here is added to this set so onCleared can dispose all of them
     * together.
     */
    private val disposables = CompositeDisposable()
    private val completeDisposables = CompositeDisposable()

    /** Restored purchases waiting to be completed with the server, handled in order by init. */
    val completeOrderSubject: BehaviorSubject<CompleteOrder> = AppUtils.newBehaviorSubject("create(...)")

    /**
     * A BehaviorSubject replays its latest value, so subscribers added after billing reports ready
     * still get that value.
     */
    val billingReady: BehaviorSubject<Boolean> = BehaviorSubject.create()

    val subscriptionResultSubject: PublishSubject<Resource<PaymentResult>> = PublishSubject.create()

    /**
     * Subscribing in init makes completion handling live as soon as the factory builds the model.
     * Restored purchases come from Google Play, so their channel is "googleplay".
     */
    init {
        // billingReady follows the Google clients' connection state.
        clients.values.forEach { client ->
            if (client is GooglePaymentClient) {
                disposables.add(client.billingResultUpdates().subscribe { billingReady.onNext(it) })
            }
        }
        val observed = completeOrderSubject.observeOn(Schedulers.io())
        // Look up the local order recorded for this sku and channel, then complete the purchase
        // with the server, then let the channel's client finish it.
        val first = observed.map { localOrder(it, "googleplay") }
        val second = first.flatMapSingle { (order, channel) ->
            // For the "huawei" check, the channel is passed to the server. In both branches the
            // channel travels with the result so a matching client can finish the purchase; if no
            // client matches, nothing is finished.
            if (channel == "huawei") {
                paymentRepository.completeHuaWei(order.packageName, order.sku, order.purchaseToken, order.orderId, null, null)
                    .map { result -> Triple(channel, order, result) }
            } else {
                paymentRepository.completeGooglePlay(order.packageName, order.sku, order.purchaseToken, order.orderId, null)
                    .map { result -> Triple(channel, order, result) }
            }
        }
        completeDisposables.add(
            second.doOnNext { (channel, order, _) ->
                clients[channel]?.consumePurchase(order.sku, order.purchaseToken)
            }.subscribe({}, { it.printStackTrace() })
        )
    }

    /** The order with the id of the local order made in the last day for this sku and channel. */
    private fun localOrder(order: CompleteOrder, channel: String): Pair<CompleteOrder, String> {
        val since = System.currentTimeMillis() - 86400
        val query = RoomSQLiteQuery.acquire(
            "select id from payment_order where skuId=? and channel=? and createTime > ?", 3
        )
        query.bindString(1, order.sku)
        query.bindString(2, channel)
        query.bindLong(3, since)
        val database = paymentRepository.coreStore.database.provider.db as RoomDatabase
        database.assertNotSuspendingTransaction()
        // The cursor and the query are released in the finally block, even if reading the row
        // throws.
        val cursor: Cursor = database.query(query)
        var localOrderId: String? = null
        try {
            // Only the first row is used; with no row or a null id, the order is sent with an
            // empty order id.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                localOrderId = cursor.getString(0)
            }
        } finally {
            cursor.close()
            query.release()
        }
        return order.copy(orderId = localOrderId ?: "") to channel
    }

    fun completeGooglePlaySubscription(
        packageName: String,
        sku: String,
        purchaseToken: String
    ) {
        // Each true emission of billingReady triggers a new completion call, because billingReady
        // never completes.
        val disposable = billingReady
            .filter { it }
            .flatMapSingle {
                paymentRepository.completeGooglePlaySubscription(packageName, sku, purchaseToken, null)
            }
            .map { Resource(Success, it) }
            .subscribe({ subscriptionResultSubject.onNext(it) }, { it.printStackTrace() })
        disposables.add(disposable)
    }

    /**
     * The Google clients query purchases and subscriptions again on every value billingReady
     * emits, true or false.
     */
    fun restoreBills() {
        clients.values.forEach { client ->
            if (client is GooglePaymentClient) {
                val subscribe = billingReady.subscribe {
                    client.paymentImpl.setReady(true)
                    client.paymentImpl.setLoading(true)
                }
                disposables.add(subscribe)
            }
        }
    }

    override fun onCleared() {
        // After dispose, the set also disposes any subscription added to it later.
        disposables.dispose()
        // Releases the completion chain built in init.
        completeDisposables.clear()
    }
}
