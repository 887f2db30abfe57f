package com.lanmevia.i18n.app.ui.download

internal class DownloadViewModelGetChapterIdsCatalog2(private val viewModel: DownloadViewModel) :
    Function1<List<Int>, Unit> {
    /**
     * The id list goes to chapterIdsSubject unchanged.
     */
    override fun invoke(t: List<Int>) {
        viewModel.chapterIdsSubject.onNext(t)
    }
}
