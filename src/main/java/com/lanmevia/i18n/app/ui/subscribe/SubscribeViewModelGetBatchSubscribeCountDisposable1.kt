/*
 * Takes a SubscribeCount result and emits only its count on the view model's subscribeCount
 * subject.
 */
package com.lanmevia.i18n.app.ui.subscribe

import app.model.SubscribeCount

internal class SubscribeViewModelGetBatchSubscribeCountDisposable1(private val viewModel: SubscribeViewModel) :
    (SubscribeCount) -> Unit {
    override fun invoke(result: SubscribeCount) {
        viewModel.subscribeCount.onNext(result.count)
    }
}
