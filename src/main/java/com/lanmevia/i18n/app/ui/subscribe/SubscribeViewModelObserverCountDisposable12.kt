package com.lanmevia.i18n.app.ui.subscribe

import androidx.work.z_2

internal class SubscribeViewModelObserverCountDisposable12(private val viewModel: SubscribeViewModel) :
    (Throwable) -> Unit {
    /**
     * Sends the failure to errorSubject as a code and description pair.
     */
    override fun invoke(error: Throwable) {
        viewModel.errorSubject.onNext(
            z_2.A(error).code to z_2.A(error).desc
        )
    }
}
