package com.evbetor.app.ui.billing

import app.model.PaymentOrder
import com.android.billingclient.api.Purchase
import com.elritix.data.PurchaseDataRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The Google Play orders of the pay screen: creates the server's order for a product, has the
 * server credit the store's purchases, and names the stored orders whose purchase the server has
 * not credited yet (pending: they still hold the store's purchase token).
 */
class GooglePurchaseViewModel(private val repository: PurchaseDataRepository) {
    val mDisposable = CompositeDisposable()

    /** An order the server created, to buy at the store. */
    val mOrder: PublishSubject<PaymentOrder> = PublishSubject.create()

    /** The newest pending order, found when the screen loads. */
    val mPending: BehaviorSubject<PaymentOrder> = BehaviorSubject.create()

    /** The store's purchases went to the server: billing waits. */
    val mPauseBilling: PublishSubject<Unit> = PublishSubject.create()

    /** The server credited them all: billing goes on (and consumes them). */
    val mResumeBilling: PublishSubject<Unit> = PublishSubject.create()

    /** The orders still pending once the server has answered for the store's purchases. */
    val mPurchaseComplete: PublishSubject<List<PaymentOrder>> = PublishSubject.create()

    /** The store's bought purchases, for the server to credit. */
    val mPurchases: PublishSubject<List<Purchase>> = PublishSubject.create()

    init {
        mDisposable.add(
            mPurchases.concatMapSingle { purchases ->
                mPauseBilling.onNext(Unit)
                Observable.fromIterable(purchases).concatMapSingle { credit(it) }.all { it }
            }.subscribe { allCredited ->
                if (allCredited) {
                    mResumeBilling.onNext(Unit)
                }
                mPurchaseComplete.onNext(repository.getPendingOrders())
            }
        )
    }

    fun load() {
        mDisposable.add(
            Single.fromCallable { repository.getPendingOrders() }
                .subscribeOn(Schedulers.io())
                .subscribe({ orders -> orders.firstOrNull()?.let { mPending.onNext(it) } }, {})
        )
    }

    /**
     * [payType] is the order's source. A failed request emits nothing: the screen's loading
     * dialog stays until the user closes it.
     */
    fun createOrder(skuId: String, payType: Int, channel: String) {
        mDisposable.add(
            repository.createOrder(skuId, channel, payType, null, "", "", null, null)
                .subscribe({ mOrder.onNext(it) }, {})
        )
    }

    /** The user gave up the pending order of [skuId]: it is no longer kept. */
    fun cancelOrder(skuId: String) {
        repository.coreStore.database.deletePaymentOrder(skuId, CHANNEL)
    }

    /**
     * The purchase's token is kept on its order until the server credits it (which clears it);
     * true when the server did. The order is the one the purchase names, else the product's
     * newest stored order.
     */
    private fun credit(purchase: Purchase): Single<Boolean> {
        val sku = purchase.skus[0]
        return Single.fromCallable {
            repository.coreStore.database.savePurchaseToken(sku, CHANNEL, purchase.purchaseToken)
            purchase.accountIdentifiers?.obfuscatedAccountId
                ?: repository.getPendingOrders().firstOrNull { it.skuId == sku }?.id.orEmpty()
        }
            .subscribeOn(Schedulers.io())
            .flatMap { orderId ->
                repository.completeGooglePlay(purchase.packageName, sku, purchase.purchaseToken, orderId, null)
            }
            .map { true }
            .onErrorReturnItem(false)
    }

    private companion object {
        const val CHANNEL = "googleplay"
    }
}
