/*
 * Passes each CacheList it receives on to the view model's retrySubject, unchanged and unfiltered.
 */
package com.lanmevia.i18n.app.ui.download

import app.model.CacheList

internal class DownloadViewModelGetCacheListDisposable1(private val viewModel: DownloadViewModel) :
    Function1<CacheList, Unit> {
    override fun invoke(t: CacheList) {
        viewModel.retrySubject.onNext(t)
    }
}
