package com.lanmevia.i18n.app.ui.payment.log

import com.evbetor.app.common.config.PageState
import com.elritix.data.AccountDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject

import app.model.PurchaseDetail

class PaymentLogViewModel(val repository: AccountDataRepository) : DisposableHolder(0) {

    val paymentSubject: PublishSubject<List<PurchaseDetail>> = PublishSubject.create()
    val stateSubject: PublishSubject<PageState> = PublishSubject.create()
    val messageSubject: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * Offset 0 is the first page. A page that arrives gives COMPLETE, or EMPTY when it holds no rows. A
     * failure on the first page becomes the ERROR state, while a failure on a later page only emits an
     * "error" message.
     */
    fun requestPaymentList(offset: Int) {
        repository.listPurchaseDetail(offset)
            .map { paymentSubject.onNext(it); stateSubject.onNext(if (it.isEmpty()) PageState.EMPTY else PageState.COMPLETE) }
            .subscribe({}, {
                if (offset == 0) {
                    stateSubject.onNext(PageState.ERROR)
                } else {
                    messageSubject.onNext("error")
                }
            })
            .let { addDisposable(it) }
    }

}
