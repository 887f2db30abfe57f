/*
 * Error handler for the batch subscribe request in BatchSubscribeClickListener. It emits the
 * resolved code and description as a pair on errorSubject.
 */
package com.lanmevia.i18n.app.ui.subscribe

import com.elritix.common.transform.ExceptionTransform

internal class SubscribeViewModelSubscribeChaptersDisposable2(private val viewModel: SubscribeViewModel) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.errorSubject.onNext(
            ExceptionTransform.resolveError(error).code to ExceptionTransform.resolveError(error).desc
        )
    }
}
