package com.lanmevia.i18n.app.ui

import android.database.Cursor
import androidx.lifecycle.ViewModel
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.database.AppDatabase
import group.deny.platform_google.payment.GooglePaymentClient
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.PaymentResult
import payment.PaymentClient
import purchase.PurchaseOrder
import resource.Resource
import resource.ResourceStatus

/**
 * Payment clients are keyed by channel name, and a finished purchase is acknowledged only with the
 * client whose key equals the result's channel.
 */
class RestoreBillViewModel(
    private val repository: PurchaseDataRepository,
    private val clients: Map<String, PaymentClient>
) : ViewModel() {

    /**
     * Every subscription made here is added to this set so onCleared can dispose all of them
     * together.
     */
    private val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject replays its latest value, so subscribers added after billing reports ready
     * still get that value.
     */
    val billingReady: BehaviorSubject<Boolean> = BehaviorSubject.create()

    val subscriptionResult: PublishSubject<Resource<PaymentResult>> = PublishSubject.create()

    fun completeGooglePlaySubscription(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String
    ) {
        // Each true emission of billingReady triggers a new completion call, because billingReady
        // never completes.
        val disposable = billingReady
            .filter { it }
            .flatMapSingle {
                repository.completeGooglePlaySubscription(packageName, sku, purchaseToken, orderId)
            }
            .map { Resource(ResourceStatus.SUCCESS, it) }
            .subscribe { subscriptionResult.onNext(it) }
        disposables.add(disposable)
    }

    fun completeOrderAction(purchase: PurchaseOrder) {
        val disposable = Single.just(purchase)
            .map {
                val packageName = it.packageName
                val sku = it.sku
                val channel = it.channel
                // Look up the local order recorded for this sku and channel
                val dao = (repository.store.local.provider.database as AppDatabase).paymentOrderDao()
                val since = System.currentTimeMillis() - 86400
                val query = RoomSQLiteQuery.c(
                    3,
                    "select id from payment_order where skuId=? and channel=? and createTime > ?"
                )
                query.bindString(1, sku)
                query.bindString(2, channel)
                query.bindLong(3, since)
                val database: RoomDatabase = dao.db
                database.b()
                // The cursor and the query are released in the finally block, even if reading the
                // row throws.
                val cursor: Cursor = DBUtil.query(database, query, false)
                var localOrderId: String? = null
                try {
                    // Only the first row is used; with no row or a null id, the order is sent with
                    // an empty order id.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        localOrderId = cursor.getString(0)
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
                PurchaseOrder(packageName, sku, it.purchaseToken, localOrderId ?: "", channel)
            }
            .flatMap {
                // For the "huawei" check, the channel is passed to the server. In both branches
                // the channel is copied onto the result so a matching client can finish the
                // purchase; if no client matches, nothing is finished.
                if (kotlin.text.r_2.q(it.channel, "huawei")) {
                    repository.completeChannelOrder(
                        it.packageName,
                        it.sku,
                        it.purchaseToken,
                        it.orderId,
                        null,
                        it.channel
                    ).doOnSuccess { result -> result.channel = it.channel }
                } else {
                    repository.completeOrder(
                        it.packageName,
                        it.sku,
                        it.purchaseToken,
                        it.orderId,
                        null
                    ).doOnSuccess { result -> result.channel = it.channel }
                }
            }
            .subscribe { result ->
                clients[result.channel]?.finishPurchase(result.sku, result.purchaseToken)
            }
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
                    client.billing.queryPurchases(true)
                    client.billing.querySubscriptions(true)
                }
                disposables.add(subscribe)
            }
        }
    }

    override fun onCleared() {
        // After dispose, the set also disposes any subscription added to it later.
        disposables.dispose()
    }
}
