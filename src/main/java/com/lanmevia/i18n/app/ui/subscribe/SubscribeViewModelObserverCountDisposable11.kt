/*
 * Forwards a received ObserverCount to the view model's observerCount subject, which replays the
 * latest value to later observers.
 */
package com.lanmevia.i18n.app.ui.subscribe

import app.model.ObserverCount

internal class SubscribeViewModelObserverCountDisposable11(private val viewModel: SubscribeViewModel) :
    (ObserverCount) -> Unit {
    override fun invoke(result: ObserverCount) {
        viewModel.observerCount.onNext(result)
    }
}
