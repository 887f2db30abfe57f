/*
 * Holds a view model reference and serves as a Unit-returning success callback that feeds the view
 * model's userSubject.
 */
package com.lanmevia.i18n.app.ui.download

import app.model.UserInfo

internal class DownloadViewModelRequestUserInfoDisposable1(private val viewModel: DownloadViewModel) :
    Function1<UserInfo, Unit> {
    /**
     * Each UserInfo goes to userSubject unchanged.
     */
    override fun invoke(p1: UserInfo) {
        viewModel.userSubject.onNext(p1)
    }
}
