package com.lanmevia.i18n.app.ui.reader.dialog

import com.evbetor.app.injection.AppUtils
import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder

class ReaderDialogViewModel(val userRepo: UserDataRepository) : DisposableHolder(0) {
    val stateSubject = AppUtils.newPublishSubject("create(...)")
    val eventSubject = AppUtils.newPublishSubject("create(...)")
}
