package com.lanmevia.i18n.app.ui

import androidx.lifecycle.ViewModel
import com.evbetor.app.injection.AppUtils
import com.elritix.data.PaymentRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.VipDataRepository
import io.reactivex.disposables.CompositeDisposable

class RestoreBillViewModel(
        private val repo: PaymentRepository,
        private val systemRepo: SystemDataRepository,
        vipRepository: VipDataRepository,
        platforms: List<String>,
        private val paymentClients: Map<Int, PaymentClient>) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val ordersSubject = AppUtils.newBehaviorSubject("create(...)")
    private val completeDisposables = CompositeDisposable()
    private val completeSubject = AppUtils.newBehaviorSubject("create(...)")

    /**
     * Subscribing in init makes completion handling live as soon as the factory builds the model.
     */
    init {
        val observed = completeSubject.b(vi.e_2.c)
        // Stages wrap in order 18, then 19, then 20, and each takes the previous stage as its
        // source.
        val first = io.reactivex.internal.operators.observable.o_2(
            observed, CallbackDispatcher(RestoreBillViewModelCompleteAction1(this), 18), 2
        )
        val second = io.reactivex.internal.operators.observable.o_2(
            first, CallbackDispatcher(RestoreBillViewModelCompleteAction2(this), 19), 1
        )
        completeDisposables.add(
            io.reactivex.internal.operators.observable.k_2(
                second,
                CallbackDispatcher(RestoreBillViewModelCompleteAction3(this), 20),
                io.reactivex.internal.functions.b_2.d,
                io.reactivex.internal.functions.b_2.c
            ).d()
        )
    }

    override fun onCleared() {
        // Releases the completion chain built in init.
        completeDisposables.clear()
    }
}
