package com.lanmevia.i18n.app.ui.accountcenter

import com.elritix.data.BenefitsDataRepository
import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.internal.functions.b_2
import io.reactivex.internal.operators.flowable.p_2
import io.reactivex.internal.operators.observable.m0_2
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.subjects.c_2
import io.reactivex.subjects.f_2

class AccountCenterViewModel(
    val repository: UserDataRepository,
    val benefitsRepository: BenefitsDataRepository
) : DisposableHolder(0) {

    var subscription: LambdaSubscriber<*>? = null

    val infoSubject: c_2<Any> = c_2.create()

    val balanceSubject: f_2<Unit> = f_2.create()

    val actionSubject: c_2<Any> = c_2.create()

    val updateSubject: c_2<Unit> = c_2.create()

    /**
     * Both subscriptions go through addDisposable so they share this holder's lifetime.
     */
    init {
        // Each user emitted by the repository goes to the request-user-info handler.
        addDisposable(
            p_2(
                repository.rxUser(),
                Function1Wrapper(3, AccountCenterViewModelRequestUserInfoDisposable(this)),
                b_2.d
            ).f()
        )
        // Each balanceSubject emission passes through the first balance handler, then is consumed
        // by the second.
        addDisposable(
            io.reactivex.internal.operators.observable.p_2(
                m0_2(balanceSubject, Function1Wrapper(1, AccountCenterViewModelObserverBalanceActionDisposable1(this)), 1),
                Function1Wrapper(2, AccountCenterViewModelObserverBalanceActionDisposable2(this))
            ).g()
        )
    }
}
