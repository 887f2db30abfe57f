package com.lanmevia.i18n.app.ui.download

internal class DownloadViewModelGetCacheListCachedChapterIds1(private val viewModel: DownloadViewModel) :
    Function1<Set<String>, Unit> {
    /**
     * The whole set goes to cacheIdsSubject unchanged.
     */
    override fun invoke(set: Set<String>) {
        viewModel.cacheIdsSubject.onNext(set)
    }
}
