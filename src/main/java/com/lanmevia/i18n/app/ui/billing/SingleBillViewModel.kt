package com.lanmevia.i18n.app.ui.billing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import billing.PurchaseRecord
import com.android.billingclient.api.SkuDetails
import com.elritix.common.transform.ExceptionTransform
import com.evbetor.app.injection.RepositoryProvider
import com.lanmevia.i18n.app.ui.payment.PaymentCode
import group.deny.platform_google.payment.GooglePaymentClient
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import payment.sku.BillingActions
import payment.sku.BillingActions.Companion.querySkuDetails
import resource.Resource
import resource.ResultState

/**
 * Completes the store purchases of SingleBillDelegateFragment with the server, one at a time,
 * and reports each answer through [billResultSubject].
 */
class SingleBillViewModel(
    private val packageName: String,
    private val platforms: List<String>,
    private val clients: Map<String, BillingActions>
) : ViewModel() {
    private val repository = RepositoryProvider.providePurchaseRepository()
    private val disposables = CompositeDisposable()

    /** Purchases to complete with the server, restored or just made. */
    val restoreSubject: PublishSubject<OrderInfo> = PublishSubject.create()

    val skuDetailsSubject: PublishSubject<Resource<SkuDetails>> = PublishSubject.create()

    val billResultSubject: PublishSubject<Resource<PaymentCode>> = PublishSubject.create()

    init {
        disposables.add(
            restoreSubject.concatMapSingle { order ->
                billResultSubject.onNext(Resource(ResultState.Loading))
                val request = if (order.platform == "huawei") {
                    repository.completeHuaWei(order.packageName, order.sku, order.receipt, order.orderId, null, order.signature)
                } else {
                    repository.completeGooglePlay(order.packageName, order.sku, order.receipt, order.orderId, null)
                }
                request.map { Resource<PaymentCode>(ResultState.Success, PaymentCode(order.platform, it, order.receipt)) }
                    .onErrorReturn {
                        val e = ExceptionTransform.resolveError(it)
                        Resource(ResultState.Error(e.code, e.desc))
                    }
            }.subscribe { billResultSubject.onNext(it) }
        )
    }

    /** Completes purchases the store just reported, on the build's first platform. */
    fun completePurchase(purchases: List<PurchaseRecord>) {
        purchases.forEach {
            restoreSubject.onNext(OrderInfo(packageName, it.sku, it.receipt, null, platforms[0], it.orderId))
        }
    }

    /**
     * Asks [platform]'s store for the details of [skuId]; they go to [skuDetailsSubject], whose
     * fragment launches the purchase on them. A store without that sku reports an error.
     */
    fun queryPlatformSku(platform: String, skuId: String) {
        val client = clients[platform] ?: return
        disposables.add(
            client.querySkuDetails(arrayListOf(skuId)).firstOrError()
                .map { details -> (details as List<*>).filterIsInstance<SkuDetails>().first { it.sku == skuId } }
                .subscribe({ skuDetailsSubject.onNext(Resource(ResultState.Success, it)) }, {
                    val e = ExceptionTransform.resolveError(it)
                    skuDetailsSubject.onNext(Resource(ResultState.Error(e.code, e.desc)))
                })
        )
    }

    /** Asks each store client for the purchases it still holds once its billing is ready. */
    fun restoreBills() {
        clients.values.forEach { client ->
            if (client is GooglePaymentClient) {
                disposables.add(
                    client.billingResultUpdates().filter { it }.take(1)
                        .subscribe { client.paymentImpl.setReady(true) }
                )
            }
        }
    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory(
        private val packageName: String,
        private val platforms: List<String>,
        private val clients: Map<String, BillingActions>
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SingleBillViewModel(packageName, platforms, clients) as T
    }
}
