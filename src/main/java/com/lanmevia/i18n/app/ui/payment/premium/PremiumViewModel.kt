package com.lanmevia.i18n.app.ui.payment.premium

import app.domain.Resource
import app.domain.SuccessState
import com.evbetor.app.injection.AppUtils
import com.elritix.data.AccountDataRepository
import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.RxFunctionAdapter
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.p_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f_2
import io.reactivex.internal.operators.single.j_2
import io.reactivex.subjects.PublishSubject

class PremiumViewModel(
    private val userRepository: UserDataRepository,
    private val repository: AccountDataRepository
) : DisposableHolder(0) {

    private val disposables = CompositeDisposable()
    var loading = false

    val premiumListSubject: PublishSubject<Any?> = AppUtils.createSubject("create(...)")

    val oldPremiumListSubject: PublishSubject<Any?> = AppUtils.createSubject("create(...)")

    val userInfoSubject: PublishSubject<Any?> = AppUtils.createSubject("create(...)")

    /**
     * Also reloads page 0 of the premium list, so every user-info request refreshes the first
     * premium page too.
     */
    fun requestUserInfo() {
        requestPremiumList(0)

        val flowable = userRepository
            .rxUser()
        val onUser = PremiumConsumer(3) { user -> userInfoSubject.onNext(user) }
        // The user subscription is registered through addDisposable on DisposableHolder. The list
        // requests below go into the local disposables instead.
        addDisposable(p_2(flowable, onUser, Functions.d).f())
    }

    fun requestOldPremiumList(page: Int) {
        // Each old-premium page is wrapped as Resource(SuccessState, value) before it is pushed to
        // oldPremiumListSubject.
        val single = j_2(
            f_2(repository.listOldPremiumLog(page), PremiumConsumer(4) { value -> Resource(SuccessState, value) }, 2),
            RxFunctionAdapter(20),
            null
        )
        val onResult = PremiumConsumer(5) { value -> oldPremiumListSubject.onNext(value) }
        disposables.add(e_2(single, onResult, 1).f())
    }

    /**
     * Same chain as requestOldPremiumList, but fed by listPremiumLog and published on
     * premiumListSubject.
     */
    fun requestPremiumList(page: Int) {
        val single = j_2(
            f_2(repository.listPremiumLog(page), PremiumConsumer(6) { value -> Resource(SuccessState, value) }, 2),
            RxFunctionAdapter(21),
            null
        )
        val onResult = PremiumConsumer(7) { value -> premiumListSubject.onNext(value) }
        disposables.add(e_2(single, onResult, 1).f())
    }
}
