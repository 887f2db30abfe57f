package com.lanmevia.i18n.app.ui.payment.dialog

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.ViewModel
import com.evbetor.app.common.config.PageState as LoadingState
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

    var selectedPlatform: CompleteOrderRequest? = null

    private var fetchDisposable: Disposable? = null

    private var channelsObserver: Disposable? = null

    private val disposables = CompositeDisposable()
    val paymentRepository: PurchaseDataRepository = RepositoryProvider.provideRankStore()
    private val configRepository: UserDataRepository = RepositoryProvider.provideRecommendStore()

    /**
     * Only observers subscribed at emission time receive values, and nothing is replayed. The
     * BehaviorSubjects below differ: they hand each new observer the latest value.
     */
    val loadingSubject: PublishSubject<Resource<*>> = PublishSubject.create()

    val messageSubject: PublishSubject<String> = PublishSubject.create()
    val skuSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    val completeOrderSubject = BehaviorSubject.create<String>()
    val purchaseSubject: PublishSubject<Int> = PublishSubject.create()
    val billingSubject = BehaviorSubject.create<Resource<*>>()
    val orderSubject = BehaviorSubject.create<Resource<*>>()
    val stateSubject = BehaviorSubject.create<Resource<*>>()

    /**
     * The channel request starts at construction, before any observer can subscribe.
     */
    init {
        requestPaymentChannelsAndPayList()
        purchaseAction()
        completeOrderAction()
    }

    private fun purchaseAction() {
        // Each emitted value is forwarded to purchaseSubject and then LOADING is emitted, both on
        // the IO scheduler.
        val disposable = skuSubject.observeOn(Schedulers.io())
            .doOnNext { purchaseSubject.onNext(it) }
            .doOnNext { loadingSubject.onNext(Resource(LoadingState.LOADING, null)) }
            .subscribe()
        disposables.add(disposable)
    }

    private fun completeOrderAction() {
        // Each value is wrapped as a COMPLETE resource and pushed to billingSubject.
        val disposable = completeOrderSubject
            .map { Resource(LoadingState.COMPLETE, it) }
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
                Resource(LoadingState.COMPLETE, it)
            }.onErrorReturn {
                Resource(LoadingState.ERROR, null)
            }
            .doOnSuccess { orderSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        // clear disposes every subscription but leaves the composite usable.
        disposables.clear()
    }

    fun getProductList(channelCode: String, channelName: String) {
        stateSubject.onNext(Resource(LoadingState.LOADING, null))
        // Channels other than googleplay and huawei load products from the repository. Those two
        // only subscribe to their client's purchase updates, and nothing happens if no client is
        // mapped to the code.
        if (channelCode != "googleplay" && channelCode != "huawei") {
            // A non-blank skuId loads that single product's info instead of a list.
            if (skuId.isNotBlank()) {
                fetchProductInfoByChannel(channelCode, channelName)
            } else {
                fetchProductListByChannel(channelCode, channelName)
            }
            return
        }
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
        fetchDisposable = paymentRepository.getProductList(channelCode, type)
            .map { result -> result }
            .map { Resource(LoadingState.COMPLETE, it) }
            .doOnError { stateSubject.onNext(Resource(LoadingState.ERROR, null)) }
            .doOnSuccess { stateSubject.onNext(it) }
            .subscribe()
            .also { disposables.add(it) }
    }

    @SuppressLint("CheckResult")
    private fun fetchProductInfoByChannel(channelCode: String, channelName: String) {
        val productInfo = paymentRepository.getProductInfo(skuId, channelCode)
            .map { result -> result }
            .map { Resource(LoadingState.COMPLETE, it) }
            .doOnError { stateSubject.onNext(Resource(LoadingState.ERROR, null)) }
            .doOnSuccess { stateSubject.onNext(it) }
            .subscribe()
        disposables.add(productInfo)
    }

    fun purchase(skuId: String, channel: String) {
        // SkuChannelRunnable runs on the IO scheduler, off the caller's thread.
        Completable.fromRunnable(SkuChannelRunnable(this, skuId, channel, 1))
            .subscribeOn(Schedulers.io()).subscribe()
    }

    fun requestPaymentChannelsAndPayList() {
        loadingSubject.onNext(Resource(LoadingState.LOADING, null))
        // delete removes the previous subscription from the composite without disposing it.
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
                loadingSubject.onNext(Resource(LoadingState.COMPLETE, it))
            }
            .doOnError {
                // The message is the throwable's toString text.
                messageSubject.onNext("$it")
                loadingSubject.onNext(Resource(LoadingState.ERROR, null))
            }
            .subscribe()
        channelsObserver = disposable
        disposables.add(disposable)
    }

    fun restoreBills() {
        // Each call adds a new subscription per client, and earlier ones stay active until the
        // ViewModel is cleared.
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
