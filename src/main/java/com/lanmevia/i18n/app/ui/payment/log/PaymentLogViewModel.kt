package com.lanmevia.i18n.app.ui.payment.log

import com.evbetor.app.common.config.PageState
import com.elritix.data.AccountDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder

import io.reactivex.subjects.c_2
import io.reactivex.subjects.f_2

import app.model.PurchaseDetail

class PaymentLogViewModel(val repository: AccountDataRepository) : DisposableHolder() {

    val paymentSubject: c_2<List<PurchaseDetail>> = c_2.create()
    val stateSubject: c_2<PageState> = c_2.create()
    val messageSubject: f_2<String> = f_2.create()

    /**
     * Offset 0 is the first page. A failure there becomes the ERROR state, while a failure on a
     * later page only emits an "error" message.
     */
    fun requestPaymentList(offset: Int) {
        repository.listPurchaseDetail(offset)
            .map { paymentSubject.onNext(it) }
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
