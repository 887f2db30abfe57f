package com.lanmevia.i18n.app.ui.subscribe

import androidx.work.z_2

internal class SubscribeViewModelGetBatchSubscribeCountDisposable2(private val viewModel: SubscribeViewModel) :
    (Throwable) -> Unit {
    /**
     * Turns the failure into a code and description pair for errorSubject.
     */
    override fun invoke(error: Throwable) {
        viewModel.errorSubject.onNext(
            z_2.A(error).code to z_2.A(error).desc
        )
    }
}
