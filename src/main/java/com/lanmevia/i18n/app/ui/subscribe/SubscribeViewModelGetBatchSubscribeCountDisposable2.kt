/*
 * Turns a throwable into a (code, desc) pair from two ExceptionTransform.resolveError calls and
 * emits it on the view model's errorSubject.
 */
package com.lanmevia.i18n.app.ui.subscribe

import com.elritix.common.transform.ExceptionTransform

internal class SubscribeViewModelGetBatchSubscribeCountDisposable2(private val viewModel: SubscribeViewModel) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.errorSubject.onNext(
            ExceptionTransform.resolveError(error).code to ExceptionTransform.resolveError(error).desc
        )
    }
}
