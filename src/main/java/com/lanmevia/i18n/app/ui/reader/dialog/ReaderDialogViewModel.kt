package com.lanmevia.i18n.app.ui.reader.dialog

import com.evbetor.app.injection.AppUtils
import com.elritix.data.UserDataRepository
import com.elritix.data.network.model.ActOperationListModel
import app.model.User
import com.lanmevia.i18n.app.ui.DisposableHolder

class ReaderDialogViewModel(val userRepo: UserDataRepository) : DisposableHolder(0) {
    val stateSubject = AppUtils.newPublishSubject<User>("create(...)")
    val eventSubject = AppUtils.newPublishSubject<ActOperationListModel>("create(...)")

    /** The user updates (balance) the subscribe dialog shows, under the name it reads. */
    @JvmField
    val userInfoSubject = stateSubject

    fun clear() = clearDisposables()
}
