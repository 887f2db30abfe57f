/*
 * Forwards each DownloadList, which may be null, to the view model's historySubject unchanged.
 */
package com.lanmevia.i18n.app.ui.download

import app.model.DownloadList

internal class DownloadViewModelGetDownloadListDownloadList1(private val viewModel: DownloadViewModel) :
    Function1<DownloadList?, Unit> {
    override fun invoke(v1: DownloadList?) {
        viewModel.historySubject.onNext(v1)
    }
}
