package com.lanmevia.i18n.app.ui.download

import com.elritix.common.transform.ExceptionTransform

internal class DownloadViewModelSubscribeChaptersDisposable2(private val viewModel: DownloadViewModel) :
    Function1<Throwable, Unit> {
    /**
     * The code and desc from ExceptionTransform.resolveError(e) are emitted as a pair.
     */
    override fun invoke(e: Throwable) {
        viewModel.errorSubject.onNext(
            Pair(ExceptionTransform.resolveError(e).code, ExceptionTransform.resolveError(e).desc)
        )
    }
}
