package com.lanmevia.i18n.app.ui.download

import com.evbetor.app.injection.RepositoryProvider

internal class DownloadViewModelAddToLibraryDisposable2(private val viewModel: DownloadViewModel) :
    Function1<Int?, Unit> {
    override fun invoke(t: Int?) {
        // The push runs only when getUserId() is positive, and it sends this one book with
        // an empty second array.
        if (RepositoryProvider.getUserId() > 0) {
            viewModel.disposables.add(
                viewModel.downloadRepository.pushCloudShelf(intArrayOf(viewModel.bookId), intArrayOf())
                    .subscribe({}, {}),
            )
        }
    }
}
