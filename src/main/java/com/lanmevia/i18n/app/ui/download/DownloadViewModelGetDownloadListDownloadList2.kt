/*
 * On error, emits Pair(code, desc) to cachedIdsSubject, built from two separate z_2.A(e) calls.
 */
package com.lanmevia.i18n.app.ui.download

import androidx.work.z_2

internal class DownloadViewModelGetDownloadListDownloadList2(private val viewModel: DownloadViewModel) :
    Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        viewModel.cachedIdsSubject.onNext(Pair(z_2.A(e).code, z_2.A(e).desc))
    }
}
