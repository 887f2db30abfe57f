/*
 * Holds the payment dialog's state as Rx subjects that the fragment observes: channel and product
 * loading, order creation, store purchases and their completion with the server. Construction runs
 * both init blocks in order. The first links purchase records to completion and sets up the Google
 * Play completion pipeline. The second requests the payment channels and hooks up the sku and
 * completion subjects. Each request pushed into completeOrderSubject is completed through the
 * repository, which answers on deliveryResult, and is also mirrored into billingSubject.
 * Subscriptions collected in disposables are cleared in onCleared.
 */
package com.lanmevia.i18n.app.ui.payment.dialog

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.ViewModel
import com.evbetor.app.common.config.PageState
import resource.Resource
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.ui.payment.SkuChannelRunnable
import payment.sku.BillingActions
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import purchase.CompleteOrderRequest
import io.reactivex.schedulers.Schedulers
import app.model.PaymentOrder
import app.model.ProductDetail
import billing.PurchaseRecord
import billing.SkuWrapper
import com.elritix.common.transform.ExceptionTransform
import com.lanmevia.i18n.app.ui.payment.PaymentCode
import group.deny.platform_google.payment.GooglePaymentClient
import io.reactivex.Observable
import resource.Empty
import resource.Failure
import resource.Loading
import resource.Success

/**
 * skuId decides whether product requests are for one product ("app") or for the whole dialog
 * ("dialog"). The platforms list selects the channel filter for the channel list.
 */
@SuppressLint("CheckResult")
class PaymentDialogViewModel(
    private val paymentClients: Map<String, BillingActions>,
    private val userId: String?,
    private val platforms: List<String>,
    private val skuId: String,
    private val quantity: Int,
    private val price: String,
    private val currencyCode: String,
) : ViewModel() {

    /**
     * Written on an io thread by the completion pipeline before each repository call.
     */
    var selectedPlatform: CompleteOrderRequest? = null

    /**
     * Holds the latest product list request. It is also in disposables, so clearing disposables
     * ends it.
     */
    private var fetchDisposable: Disposable? = null

    /**
     * Lets requestPaymentChannelsAndPayList remove the previous channel request from disposables
     * before it starts another.
     */
    private var channelsObserver: Disposable? = null

    val disposables = CompositeDisposable()
    val paymentRepository: PurchaseDataRepository = RepositoryProvider.providePurchaseRepository()
    private val configRepository: UserDataRepository = RepositoryProvider.provideUserRepository()

    /**
     * Carries LOADING, then either COMPLETE with the channel list or ERROR; purchaseAction also
     * pushes LOADING for each sku value. As a PublishSubject it does not replay, so a subscriber
     * only sees states sent after it subscribes.
     */
    val loadingSubject: PublishSubject<Resource<*>> = PublishSubject.create()

    val messageSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Each value pushed here is forwarded to purchaseSubject and then followed by a LOADING state,
     * both on an io thread.
     */
    val skuSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    /**
     * Both the first init block and completeOrderAction subscribe to this. Being a
     * BehaviorSubject, it hands its latest request to each new subscriber.
     */
    val completeOrderSubject = BehaviorSubject.create<CompleteOrderRequest>()
    val purchaseSubject: PublishSubject<Int> = PublishSubject.create()
    val billingSubject = BehaviorSubject.create<Resource<*>>()
    /**
     * Receives COMPLETE with the order, or ERROR with null, from createOrder. The createOrder
     * property maps it into Success or Failure.
     */
    val orderSubject = BehaviorSubject.create<Resource<*>>()
    /**
     * Product loading state from getProductList: LOADING, then COMPLETE with the repository result
     * or ERROR.
     */
    val stateSubject = BehaviorSubject.create<Resource<*>>()

    /** The direct-payment dialog's products of its channel: Loading, then Success, Empty or Failure. */
    val products: BehaviorSubject<Resource<List<SkuWrapper>>> = BehaviorSubject.create()
    /**
     * Remembers the channel last passed to directPayFetchProducts, so requestProducts can repeat
     * it.
     */
    private var productsChannel = ""

    /** The products request in flight (see [directPayFetchProducts]). */
    var requestDisposable: Disposable? = null

    /** The order [createOrder] made, as the direct-payment dialog reads it: Success or Failure. */
    val createOrder: Observable<Resource<PaymentOrder>> = orderSubject.map {
        // A COMPLETE resource becomes Success, with its data cast to PaymentOrder. An ERROR
        // resource becomes Failure with code 0 and its message, or an empty string if the message
        // is null. Since orderSubject is a BehaviorSubject, a new subscriber gets the latest order
        // at once.
        if (it.state == PageState.COMPLETE) Resource(Success, it.data as PaymentOrder)
        else Resource(Failure(0, it.message ?: ""))
    }

    /** Purchases the store reports as made; each is completed with the server. */
    val checkCouponObservable: PublishSubject<List<PurchaseRecord>> = PublishSubject.create()
    /**
     * Fed by the first init block with every list that checkCouponObservable receives.
     */
    val createCompleteOrderRequests: PublishSubject<List<PurchaseRecord>> = PublishSubject.create()

    /** The server's answer to each purchase completed through [completeOrderSubject]. */
    val deliveryResult: PublishSubject<Resource<PaymentCode>> = PublishSubject.create()

    /** Asks the dialog's host for its exit dialog. */
    val isNeedExit = ExitRequest()

    /**
     * callShowExitDialog emits Unit only to whoever observes requests at that moment; trigger
     * returns this same instance.
     */
    class ExitRequest {
        val requests: PublishSubject<Unit> = PublishSubject.create()
        val trigger: ExitRequest get() = this
        fun callShowExitDialog() = requests.onNext(Unit)
    }

    init {
        // Forwards every purchase list unchanged to createCompleteOrderRequests.
        disposables.add(checkCouponObservable.subscribe { createCompleteOrderRequests.onNext(it) })
        // The request in progress is kept, so a failure can be reported for its sku.
        disposables.add(
            completeOrderSubject.observeOn(Schedulers.io()).flatMapSingle { request ->
                selectedPlatform = request
                // Called on an io thread because of observeOn. flatMapSingle runs completions
                // concurrently, so results can reach deliveryResult in a different order from the
                // requests.
                paymentRepository.completeGooglePlay(request.packageName, request.sku, request.token, request.orderId, request.receipt)
                    .map { Resource(Success, PaymentCode("googleplay", it, request.token)) }
                    .onErrorReturn {
                        // Errors become a Failure with the resolved code and description. Because
                        // of this, one failed completion does not end the pipeline for later
                        // requests.
                        val e = ExceptionTransform.resolveError(it)
                        Resource(Failure(e.code, e.desc))
                    }
            }.subscribe { deliveryResult.onNext(it) }
        )
    }

    init {
        // Runs after the first init block, so completeOrderSubject already has its completion
        // subscriber when completeOrderAction adds its own.
        requestPaymentChannelsAndPayList()
        purchaseAction()
        completeOrderAction()
    }

    private fun purchaseAction() {
        // Values are emitted on io threads, so subscribers to purchaseSubject and loadingSubject
        // receive them off the main thread unless they switch threads.
        val disposable = skuSubject.observeOn(Schedulers.io())
            .doOnNext { purchaseSubject.onNext(it) }
            .doOnNext { loadingSubject.onNext(Resource(PageState.LOADING, null)) }
            .subscribe()
        disposables.add(disposable)
    }

    private fun completeOrderAction() {
        // Each request is wrapped as COMPLETE and pushed into billingSubject. No scheduler is set,
        // so this runs on the thread that called onNext.
        val disposable = completeOrderSubject
            .map { Resource(PageState.COMPLETE, it) }
            .doOnNext { billingSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    fun createOrder(
        productId: String,
        channel: String,
        paymentType: String,
        countryCode: String,
        pageNum: Int? = null,
    ) {
        // The quantity argument is always passed as 1, and the last argument as null.
        val disposable = paymentRepository.createOrder(
            productId,
            channel,
            1,
            userId,
            paymentType,
            countryCode,
            pageNum, null
        )
            .map {
                Resource(PageState.COMPLETE, it)
            }.onErrorReturn {
                // Any error becomes ERROR with null data; the cause is not kept.
                Resource(PageState.ERROR, null)
            }
            .doOnSuccess { orderSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        // clear disposes of every subscription added so far and leaves the container usable.
        disposables.clear()
    }

    fun getProductList(channelCode: String, channelName: String) {
        stateSubject.onNext(Resource(PageState.LOADING, null))
        // Channels other than googleplay and huawei load from the server: by product info when
        // skuId is set, otherwise as a product list. The two store channels only log their
        // client's billing updates.
        if (channelCode != "googleplay" && channelCode != "huawei") {
            if (skuId.isNotBlank()) {
                fetchProductInfoByChannel(channelCode, channelName)
            } else {
                fetchProductListByChannel(channelCode, channelName)
            }
            return
        }
        // A channel with no client in paymentClients does nothing after the LOADING state.
        paymentClients[channelCode]?.let { client ->
            val subscribe = client.billingResultUpdates()
                .doOnNext {
                    Log.i("PaymentDialogFragment", "getProductList.purchaseUpdates onNext $it .$channelName")
                }
                .subscribe()
            disposables.add(subscribe)
        }
    }

    private fun fetchProductListByChannel(channelCode: String, channelName: String) {
        // A non-blank skuId means the dialog was opened for a single product
        val type = if (skuId.isNotBlank()) "app" else "dialog"
        // Errors are reported to stateSubject in doOnError. The empty error consumer keeps them
        // from reaching the global Rx error handler.
        fetchDisposable = paymentRepository.getProductList(channelCode, type)
            .map { result -> result }
            .map { Resource(PageState.COMPLETE, it) }
            .doOnError { stateSubject.onNext(Resource(PageState.ERROR, null)) }
            .doOnSuccess { stateSubject.onNext(it) }
            .subscribe({ }, { })
            .also { disposables.add(it) }
    }

    @SuppressLint("CheckResult")
    private fun fetchProductInfoByChannel(channelCode: String, channelName: String) {
        // Same pipeline as fetchProductListByChannel, but asks only for the one product that skuId
        // names.
        val productInfo = paymentRepository.getProductInfo(skuId, channelCode)
            .map { result -> result }
            .map { Resource(PageState.COMPLETE, it) }
            .doOnError { stateSubject.onNext(Resource(PageState.ERROR, null)) }
            .doOnSuccess { stateSubject.onNext(it) }
            .subscribe({ }, { })
        disposables.add(productInfo)
    }

    fun purchase(skuId: String, channel: String) {
        // Runs SkuChannelRunnable with this view model, the sku, the channel and 1, on an io
        // thread.
        Completable.fromRunnable(SkuChannelRunnable(this, skuId, channel, 1))
            .subscribeOn(Schedulers.io()).subscribe()
    }

    fun requestPaymentChannelsAndPayList() {
        loadingSubject.onNext(Resource(PageState.LOADING, null))
        // Removes the previous request from disposables; delete does not dispose of it.
        channelsObserver?.let { disposables.delete(it) }
        // 1: Google Play only, 2: Huawei only, 0: every channel
        val disposable = paymentRepository.getPaymentChannelsPayList(
            if (platforms.size == 1 && platforms.contains("googleplay")) {
                1
            } else if (platforms.size == 1 && platforms.contains("huawei")) {
                2
            } else {
                0
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                loadingSubject.onNext(Resource(PageState.COMPLETE, it))
            }
            .doOnError {
                messageSubject.onNext("$it")
                loadingSubject.onNext(Resource(PageState.ERROR, null))
            }
            .subscribe({ }, { })
        channelsObserver = disposable
        disposables.add(disposable)
    }

    /** Loads the products of [channel] for the direct-payment dialog ("app" for a single sku). */
    fun directPayFetchProducts(channel: String) {
        // Stored before loading starts, so requestProducts retries the same channel.
        productsChannel = channel
        products.onNext(Resource(Loading))
        val type = if (skuId.isNotBlank()) "app" else "dialog"
        disposables.add(
            paymentRepository.getProductList(channel, type)
                .map { list -> (list as List<ProductDetail?>).filterNotNull().map { SkuWrapper(it, channel) } }
                .subscribe({
                    // A list that is empty after filtering is sent as Empty rather than Success.
                    products.onNext(if (it.isEmpty()) Resource(Empty) else Resource(Success, it))
                }, {
                    val e = ExceptionTransform.resolveError(it)
                    products.onNext(Resource(Failure(e.code, e.desc)))
                }).also { requestDisposable = it }
        )
    }

    /**
     * Repeats the load for the channel last given to directPayFetchProducts.
     */
    fun requestProducts() = directPayFetchProducts(productsChannel)

    /** Asks [channel]'s store client again for the purchases it holds once its billing is ready. */
    fun getDeliveryResult(productId: String, channel: String) {
        // Only a GooglePaymentClient is handled; any other client, or a channel that is missing,
        // returns at once.
        val client = paymentClients[channel] as? GooglePaymentClient ?: return
        // Waits for the first true billing update, then marks the client's payment implementation
        // ready. take(1) ends the subscription after that.
        disposables.add(
            client.billingResultUpdates().filter { it }.take(1).subscribe { client.paymentImpl.setReady(true) }
        )
    }

    fun restoreBills() {
        // Subscribes to every client's billing updates only to log them, adding a new subscription
        // for each client on every call.
        paymentClients.forEach { (_, billingActions) ->
            billingActions.let { value ->
                val subscribe = value.billingResultUpdates()
                    .doOnNext {
                        Log.i("PaymentDialogFragment", "restoreBills.purchaseUpdates onNext $it")
                    }
                    .subscribe()
                disposables.add(subscribe)
            }
        }
    }

}
