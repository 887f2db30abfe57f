package com.lanmevia.i18n.app.ui.download

import androidx.work.z_2

internal class DownloadViewModelSubscribeChaptersDisposable2(private val viewModel: DownloadViewModel) :
    Function1<Throwable, Unit> {
    /**
     * The code and desc from z_2.A(e) are emitted as a pair.
     */
    override fun invoke(e: Throwable) {
        viewModel.downloadListSubject.onNext(Pair(z_2.A(e).code, z_2.A(e).desc))
    }
}
