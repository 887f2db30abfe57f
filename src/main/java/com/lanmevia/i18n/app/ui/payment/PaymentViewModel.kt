/*
 * Drives the payment screen's data. It loads the payment channels from the server, picks one,
 * loads that channel's products, creates server orders and completes store purchases with the
 * server. Each step is published as a Resource (loading, success or error) on Rx subjects that the
 * screen observes. Construction starts the channel request at once. Choosing a channel, whether
 * from the server list or through selectChannel, cancels any earlier product fetch. Completed
 * purchases are tagged with the selected channel's code, and all subscriptions live in one
 * CompositeDisposable that onCleared empties.
 */
package com.lanmevia.i18n.app.ui.payment

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import resource.Resource
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.PurchaseDataRepository
import payment.sku.BillingActions
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import purchase.CompleteOrderRequest
import java.util.Objects
import app.model.ActBanner
import app.model.PaymentChannel
import app.model.PaymentOrder
import app.model.ProductDetail
import app.network.mapper.DataMapper
import billing.PurchaseRecord
import billing.SkuWrapper
import group.deny.platform_google.payment.GooglePaymentClient
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ErrorState
import resource.LoadingState
import resource.SuccessState

/**
 * channel is the code preferred when the channel list arrives, platforms gives the fallback tag
 * for completed purchases, and paymentClients maps a channel code to its billing client;
 * restoreBills acts only on its GooglePaymentClient values.
 */
class PaymentViewModel(
    val channel: String?,
    val platforms: List<String>,
    val paymentClients: Map<String, BillingActions>
) : ViewModel() {

    val disposables = CompositeDisposable()
    val paymentRepository: PurchaseDataRepository = RepositoryProvider.providePurchaseRepository()

    /**
     * Subscription of the latest product fetch, kept so the next selectChannel can cancel it.
     */
    var fetchDisposable: Disposable? = null

    val channelsState: BehaviorSubject<Resource<List<SkuWrapper>>> = BehaviorSubject.create()
    var channelsSubscriber: Disposable? = null
    /**
     * Products of the last successful fetch, copied from the list sent on channelsState.
     */
    var pendingItems: MutableList<SkuWrapper>? = null

    val productsState: BehaviorSubject<Resource<PaymentOrder>> = BehaviorSubject.create()

    val purchaseEvents: PublishSubject<List<PurchaseRecord>> = PublishSubject.create()
    /**
     * The last request handed to completeOrderEvents; when several are in flight it holds the
     * newest one, not the one whose answer arrives next.
     */
    var pendingPurchase: CompleteOrderRequest? = null
    val completeOrderEvents: PublishSubject<CompleteOrderRequest> = PublishSubject.create()

    val restoreState: BehaviorSubject<Resource<PaymentCode?>> = BehaviorSubject.create()
    val restoreEvents: PublishSubject<List<PurchaseRecord>> = PublishSubject.create()

    val actState: BehaviorSubject<ActBanner> = BehaviorSubject.create()
    val actEvents: PublishSubject<List<PaymentChannel>> = PublishSubject.create()

    val loadingState: PublishSubject<Resource<Pair<String, String>>> = PublishSubject.create()

    /**
     * Code and name of the channel chosen last; reselectChannel repeats its fetch, and its code
     * becomes the platform of completed purchases.
     */
    var selectedChannel: Pair<String, String>? = null

    init {
        val bookRepository = RepositoryProvider.provideBenefitsRepository()
        // Starts the non-refresh channel load as soon as the view model exists, so channelsState
        // already holds the loading state for its first observer.
        requestPaymentChannels(false)
        // Purchases the store reports (new or restored) become the orders the screen completes
        // one by one through completeOrderEvents.
        disposables.add(
            purchaseEvents
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { restoreEvents.onNext(it) }
                .subscribe()
        )

        // flatMap subscribes to each completion as it arrives, so several can run at once and
        // their answers reach restoreState in arrival order.
        disposables.add(
            completeOrderEvents.flatMap {
                // Each completion is remembered, so a failure can still be reported for its sku.
                pendingPurchase = it
                restoreState.onNext(Resource(LoadingState, null))
                // Read when a completion starts: with no channel selected and platforms empty the
                // answer is tagged "googleplay", and after selectChannel("huawei", …) it is tagged
                // "huawei".
                val platform = selectedChannel?.first ?: platforms.firstOrNull() ?: "googleplay"
                val request = paymentRepository.completeGooglePlay(it.packageName, it.sku, it.token, it.orderId, it.receipt)
                // A failed request becomes an ErrorState item instead of an error, so the outer
                // stream stays alive for later completions.
                request
                    .map { result -> Resource<PaymentCode?>(SuccessState, PaymentCode(platform, result, it.token)) }
                    .onErrorReturn { error -> Resource(ErrorState(error), null) }
                    .toObservable()
            }
                .doOnNext {
                    // Every answer, success or failure, reaches the screen.
                    restoreState.onNext(it)
                }
                .subscribe()
        )

        // The error handler is empty, so a failed request leaves actState without any value.
        disposables.add(
            bookRepository.requestActOperation(23)
                .subscribe({ act ->
                    actState.onNext(ActBanner(act.operations.map { DataMapper.toActOperation(it) }, act.total))
                }, {})
        )
    }

    override fun onCleared() {
        // clear disposes every subscription but keeps the container usable, unlike dispose.
        disposables.clear()
    }

    fun selectChannel(channelCode: String, channelName: String, isFromStart: Boolean) {
        // Stored before the fetch, so reselectChannel and purchase completion see the new channel
        // even if the fetch fails.
        selectedChannel = Pair(channelCode, channelName)
        if (isFromStart) {
            loadingState.onNext(Resource(LoadingState, null))
        }
        // Every channel lists the server's products of the channel for "app"; the store channels
        // ("googleplay", "huawei") then sell them through their billing client.
        fetchDisposable?.let {
            // CompositeDisposable.remove also disposes the earlier fetch, so products of a channel
            // left behind cannot overwrite the newer list.
            disposables.remove(it)
        }
        // Null entries of the response are dropped, and each remaining product is wrapped with the
        // channel code.
        val disposable =
            paymentRepository.getProductList(channelCode, "app")
                .map { productResponse -> (productResponse as List<ProductDetail?>).filterNotNull() }
                .doOnSuccess { products ->
                    val items = products.map { SkuWrapper(it, channelCode) }
                    loadingState.onNext(Resource(SuccessState, Pair(channelCode, channelCode)))
                    channelsState.onNext(Resource(SuccessState, items))

                    pendingItems = items.toMutableList()
                }
                .doOnError {
                    loadingState.onNext(Resource(ErrorState(it), null))
                    channelsState.onNext(Resource(ErrorState(it), null))
                }
                .subscribe({}, {})
        fetchDisposable = disposable
        disposables.add(disposable)
        Objects.toString(paymentClients[channelCode])
    }

    fun reselectChannel() {
        selectedChannel?.let {
            // Passing false means this refetch sends no loading item on loadingState.
            selectChannel(it.first, it.second, false)
        }
    }

    /** Loads the channels again from the server (pull to refresh, retry). */
    fun reloadChannels() = requestPaymentChannels(true)

    fun requestPaymentChannels(isRefresh: Boolean) {
        // Loading is sent first, so the screen shows progress even while an earlier request is
        // being replaced.
        channelsState.onNext(Resource(LoadingState, null))
        channelsSubscriber?.let {
            // remove disposes the previous channel request, so only the newest answer drives the
            // selection.
            disposables.remove(it)
        }
        val subscriber = paymentRepository.getPaymentChannels("google", isRefresh)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { channels ->
                // The screen lists the enabled channels; the default one (else the first) is
                // selected and its products loaded.
                val enabled = channels.channels.filter { it.status != 0 }.ifEmpty { channels.channels }
                // The whole filtered list goes out on actEvents before a channel is chosen.
                actEvents.onNext(enabled)
                // Example: codes A (status 0), B (status 1, default) and C (status 1) give enabled
                // [B, C]; channel "C" picks C, while a null channel picks B; if every status were
                // 0, all three would stay.
                val chosen = enabled.firstOrNull { it.code == channel } ?: enabled.firstOrNull { it.isDefault } ?: enabled.firstOrNull()
                if (chosen == null) {
                    // With no channels at all, an empty success is sent instead of leaving
                    // channelsState in loading.
                    channelsState.onNext(Resource(SuccessState, emptyList()))
                } else {
                    // Passing true makes loadingState also receive the loading item.
                    selectChannel(chosen.code, chosen.name, true)
                }
            }
            .doOnError {
                channelsState.onNext(Resource(ErrorState(it), null))
            }
            .subscribe({}, {})
        channelsSubscriber = subscriber
        disposables.add(subscriber)
    }

    /**
     * Creates the server order of [skuId] on [channelCode]; the order (or the failure) reaches
     * productsState, and the screen then opens the store purchase or the order's payment link.
     */
    fun createOrder(skuId: String, channelCode: String, source: Int, paymentType: String, countryCode: String) {
        // Loading is sent before the request, so a second call resets the screen until its own
        // answer arrives.
        productsState.onNext(Resource(LoadingState, null))
        // These order subscriptions are never removed one by one; they end on completion or at
        // onCleared.
        disposables.add(
            paymentRepository.createOrder(skuId, channelCode, source, null, paymentType, countryCode, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { order -> productsState.onNext(Resource(SuccessState, order)) },
                    { error -> productsState.onNext(Resource(ErrorState(error), null)) }
                )
        )
    }

    /**
     * Asks every store client for the purchases it still holds once its billing service is ready;
     * the clients report them through the screen's onPurchasesRestored.
     */
    @SuppressLint("CheckResult")
    fun restoreBills() {
        paymentClients.forEach {
            val client = it.value
            // Any other client type is skipped.
            if (client is GooglePaymentClient) {
                // Waits for the first true from billingResultUpdates; take(1) then ends the
                // subscription, so each restoreBills call adds a new one.
                disposables.add(
                    client.billingResultUpdates()
                        .filter { ready -> ready }
                        .take(1)
                        .subscribe {
                            // Marks the client's payment implementation ready once billing reports
                            // it ready.
                            client.paymentImpl.setReady(true)
                        }
                )
            }
        }
    }
}
