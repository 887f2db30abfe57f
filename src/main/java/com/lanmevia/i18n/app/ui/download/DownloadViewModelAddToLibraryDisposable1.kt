/*
 * Ignores the incoming Int and marks viewModel.bookId downloaded through the download repository.
 */
package com.lanmevia.i18n.app.ui.download

internal class DownloadViewModelAddToLibraryDisposable1(private val viewModel: DownloadViewModel) :
    Function1<Int?, Unit> {
    override fun invoke(t: Int?) {
        viewModel.downloadRepository.markChapterDownloaded(viewModel.bookId)
    }
}
