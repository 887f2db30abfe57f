package com.lanmevia.i18n.app.ui.payment

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import resource.LoadingState2
import resource.Resource
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.PurchaseDataRepository
import payment.sku.BillingActions
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import qh.CompleteOrderRequest
import vi.SchedulerProvider
import java.util.Objects

/**
 * Drives the payment screen. Channel codes "googleplay" and "huawei" are served by the
 * BillingActions in paymentClients, keyed by channel code. Any other channel loads its products
 * from paymentRepository.
 */
class PaymentViewModel(
    val channel: String?,
    val platforms: List<String>,
    val paymentClients: Map<String, BillingActions>
) : ViewModel() {

    val disposables = CompositeDisposable()
    val paymentRepository: PurchaseDataRepository = RepositoryProvider.provideRankStore()

    var fetchDisposable: Disposable? = null

    val channelsState: BehaviorSubject<Resource<List<Channel?>>> = BehaviorSubject.create()
    var channelsSubscriber: Disposable? = null
    var pendingItems: MutableList<ProductItem>? = null

    val productsState: BehaviorSubject<Resource<Long>> = BehaviorSubject.create()

    val purchaseEvents: PublishSubject<PurchaseEvent> = PublishSubject.create()
    var pendingPurchase: CompleteOrderRequest? = null
    val completeOrderEvents: PublishSubject<Boolean> = PublishSubject.create()

    val restoreState: BehaviorSubject<Resource<PaymentCode?>> = BehaviorSubject.create()
    val restoreEvents: PublishSubject<Resource<Int>> = PublishSubject.create()

    val actState: BehaviorSubject<Int> = BehaviorSubject.create()
    val actEvents: PublishSubject<Resource<DialogAct?>> = PublishSubject.create()

    val loadingState: PublishSubject<Resource<Boolean>> = PublishSubject.create()

    var selectedChannel: Pair<String, String>? = null

    init {
        val bookRepository = RepositoryProvider.provideBookStore()
        requestPaymentChannels(false)
        disposables.add(
            purchaseEvents
                .observeOn(SchedulerProvider.mainThread)
                .doOnNext {
                    when (it.state) {
                        PurchaseState.PURCHASING -> {
                            productsState.onNext(Resource(PurchaseState.PURCHASING))
                        }
                        PurchaseState.PURCHASED -> {
                            pendingPurchase = it.data
                        }
                        PurchaseState.PENDING -> {
                            productsState.onNext(Resource(PurchaseState.PENDING))
                        }
                        PurchaseState.FETCHED -> {
                            pendingItems = it.data
                            productsState.onNext(Resource(PurchaseState.FETCHED))
                        }
                        PurchaseState.ERROR -> {
                            productsState.onNext(Resource(PurchaseState.ERROR, it.errorMsg))
                        }
                        PurchaseState.CANCELLED -> {
                            productsState.onNext(Resource(PurchaseState.CANCELLED))
                        }
                    }
                }
                .doOnNext {
                    // This runs after the state switch above, so pendingPurchase already holds
                    // this purchase's request when the completion flatMap reads it.
                    if (it.state == PurchaseState.PURCHASED) {
                        completeOrderEvents.onNext(true)
                    }
                }
                .subscribe()
        )

        disposables.add(
            completeOrderEvents.flatMap {
                // If no purchase has been recorded, this emits false and completeOrder is never
                // called.
                val request = pendingPurchase ?: return@flatMap Observable.just(false)
                paymentRepository.completeOrder(request)
                    .toObservable()
            }
                .doOnNext {
                    // Only a successful completion marks the products COMPLETED and emits
                    // restoreEvents with value 0.
                    if (it) {
                        productsState.onNext(Resource(PurchaseState.COMPLETED))
                        restoreEvents.onNext(Resource(0))
                    }
                }
                .subscribe()
        )

        // Errors are swallowed, so on failure actState never receives a value.
        disposables.add(
            bookRepository.requestActOperation(23)
                .subscribe({ act ->
                    actState.onNext(act)
                }, {})
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Remembers the channel so reselectChannel can repeat the request. The loading indicator is
     * shown only when isFromStart is true.
     */
    fun selectChannel(channelCode: String, channelName: String, isFromStart: Boolean) {
        selectedChannel = Pair(channelCode, channelName)
        if (isFromStart) {
            loadingState.onNext(Resource(LoadingState2.LOADING, null))
        }
        // Only these two codes use client-side billing. Every other code fetches the server
        // product list for "app".
        val purchase = channelCode == "googleplay" || channelCode == "huawei"
        if (!purchase) {
            val disposable =
                paymentRepository.getProductList(channelCode, "app")
                    .map { productResponse -> productResponse.filterNotNull() }
                    .map { it.take(AppUtils.priceStandardCount) }
                    .doOnSuccess { products ->
                        val items = products.map {
                            ProductItem(
                                it.productId,
                                channelCode,
                                ProductItem.transformRechargeType(it.actionType),
                                it.actionText,
                                it.value,
                                it.actionValueText,
                                it.actionValue,
                                it.price,
                                it.currency,
                                null
                            )
                        }
                        val dispersed = ProductItem.disperseSupportCurrencySymbol(channelCode, items, channelName, null)
                        loadingState.onNext(Resource(LoadingState2.SUCCESS, null))
                        productsState.onNext(Resource(PurchaseState.FETCHED, dispersed))

                        pendingItems = dispersed.toMutableList()
                    }
                    .doOnError {
                        loadingState.onNext(
                            Resource(
                                LoadingState2.ERROR,
                                ResError(
                                    Params(
                                        categoryType = "loadProductItems",
                                        message = it.message
                                    )
                                )
                            )
                        )
                        productsState.onNext(Resource(PurchaseState.ERROR, false, it.message))
                    }
                    .subscribe()
            // Holds only the latest fetch. It is also added to disposables, so onCleared disposes
            // it.
            fetchDisposable = disposable
            disposables.add(disposable)
        } else {
            Objects.toString(paymentClients)
            Objects.toString(paymentClients[channelCode])
            // A code with no entry in paymentClients subscribes to nothing.
            paymentClients[channelCode]?.let { client ->
                disposables.add(
                    client.purchaseUpdates()
                        .doOnNext {
                            when (it) {
                                is PurchaseEvent -> {
                                    purchaseEvents.onNext(it)
                                }
                                is LoadingEvent -> {
                                    productsState.onNext(Resource(it.resourceState))
                                }
                                is ProductListEvent -> {
                                    // A product list replaces pendingItems and reports loading
                                    // SUCCESS, but nothing is pushed to productsState.
                                    pendingItems = ProductItem.disperseSupportCurrencySymbol(
                                        channelCode = channelCode,
                                        name = channelName,
                                        beans = it.data.toMutableList(),

                                    ).toMutableList()
                                    loadingState.onNext(Resource(LoadingState2.SUCCESS, null))
                                    Unit
                                }
                                else -> {}
                            }
                        }
                        .subscribe()
                )
            }
        }
    }

    /**
     * Repeats the last selection without the loading indicator. Does nothing if no channel was
     * ever selected.
     */
    fun reselectChannel() {
        selectedChannel?.let {
            selectChannel(it.first, it.second, false)
        }
    }

    fun requestPaymentChannels(isRefresh: Boolean) {
        channelsState.onNext(Resource(LoadingState2.LOADING, null))
        // CompositeDisposable.remove also disposes the old subscription, so an earlier response
        // cannot overwrite the state of a newer request.
        channelsSubscriber?.let {
            disposables.remove(it)
        }
        val subscriber = paymentRepository.getPaymentChannels("google", isRefresh)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { channels ->
                channelsState.onNext(Resource(LoadingState2.SUCCESS, channels))
            }
            .doOnError {
                channelsState.onNext(Resource(LoadingState2.ERROR, null, it.message))
            }
            .subscribe()
        channelsSubscriber = subscriber
        disposables.add(subscriber)
    }

    /**
     * Subscribes to every client. Unlike the purchaseEvents pipeline, any PurchaseEvent is treated
     * as a purchase to complete, whatever its state.
     */
    @SuppressLint("CheckResult")
    fun restoreBills() {
        paymentClients.forEach {
            disposables.add(
                it.value.purchaseUpdates()
                    .doOnNext {
                        when (it) {
                            is PurchaseEvent -> {
                                pendingPurchase = it.data
                                completeOrderEvents.onNext(true)
                            }
                            else -> {}
                        }
                    }
                    .subscribe()
            )
        }
    }
}
