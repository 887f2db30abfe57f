package com.lanmevia.i18n.app.ui.vip

import androidx.lifecycle.ViewModel
import payment.sku.BillingActions
import com.evbetor.app.injection.InjectionUtils
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.VipDataRepository
import io.reactivex.disposables.CompositeDisposable
import resource.LoadingState
import resource.Resource
import resource.SuccessState

/**
 * All subscriptions go into disposables so onCleared can end them together.
 */
class VipSubsViewModel(
    val repo: PurchaseDataRepository,
    val systemRepo: SystemDataRepository,
    val vipRepository: VipDataRepository,
    val platforms: List<String>,
    val paymentClients: Map<String, BillingActions>,
) : ViewModel() {

    val googlePlayKey = "googleplay"
    val disposables = CompositeDisposable()

    val stateSubject = InjectionUtils.createResourceSubject("create(...)")


    val productsSubject = InjectionUtils.createSubject("create(...)")
    val ordersSubject = InjectionUtils.createSubject("create(...)")
    val verifySubject = InjectionUtils.createSubject("create(...)")
    val tipSubject = InjectionUtils.createSubject("create(...)")
    val restoreSubject = InjectionUtils.createSubject("create(...)")

    init {
        readyEnv()
    }

    fun readyEnv() {
        // Use the only configured platform, else Google Play
        val platform = platforms.singleOrNull() ?: googlePlayKey
        // Without a client for the chosen platform, no ready events are observed.
        paymentClients[platform]?.let { client ->
            val readyEvents = client.readyEvents()
            // Ready events are subscribed to only to start the client, and their values are
            // ignored.
            val onReady = Function1Consumer(18) { _: Any? -> }
            val onError = io.reactivex.internal.functions.b_2.d
            val onComplete = io.reactivex.internal.functions.b_2.c
            val disposable = io.reactivex.internal.operators.observable.k_2(readyEvents, onReady, onError, onComplete).d()
            disposables.add(disposable)
        }
    }
    fun completeGooglePlaySubscription(
        packageName: String,
        sku: String,
        purchaseToken: String,
        signature: String?
    ) {
        // Loading is pushed first. The subject then gets a success Resource with the result, or an
        // error Resource from VipTaskDispatcher(0), never a raw error.
        stateSubject.onNext(Resource(LoadingState, null))
        val request = repo.completeGooglePlaySubscription(packageName, sku, purchaseToken, signature)
        val toResource = Function1Consumer(16) { result: Any? -> Resource(SuccessState, result) }
        val mapped = io.reactivex.internal.operators.single.f_2(request, toResource, 2)
        val recovered = io.reactivex.internal.operators.single.j_2(mapped, VipTaskDispatcher(0), null)
        val onResult = Function1Consumer(17) { result: Any? -> stateSubject.onNext(result) }
        val disposable = io.reactivex.internal.operators.single.e_2(recovered, onResult, 1).f()
        disposables.add(disposable)
    }

    public override fun onCleared() {
        // Cancels requests still running so they cannot emit after the ViewModel is gone.
        disposables.clear()
    }
}
