package com.lanmevia.i18n.app.ui.download

internal class DownloadViewModelGetCacheListCachedChapterIds1(private val viewModel: DownloadViewModel) :
    Function1<Set<String>, Unit> {
    /**
     * The whole set goes to toastSubject unchanged.
     */
    override fun invoke(set: Set<String>) {
        viewModel.toastSubject.onNext(set)
    }
}
