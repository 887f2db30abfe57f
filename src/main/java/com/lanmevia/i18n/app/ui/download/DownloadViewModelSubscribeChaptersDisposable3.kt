/*
 * Publishes each ChapterBuyInfo, null included, on the view model's progressSubject without
 * change.
 */
package com.lanmevia.i18n.app.ui.download

import app.model.ChapterBuyInfo

internal class DownloadViewModelSubscribeChaptersDisposable3(private val viewModel: DownloadViewModel) :
    Function1<ChapterBuyInfo?, Unit> {
    override fun invoke(v1: ChapterBuyInfo?) {
        viewModel.progressSubject.onNext(v1)
    }
}
