package com.lanmevia.i18n.app.ui.authorization

import com.evbetor.app.injection.AppUtils
import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder

class LoginHistoryViewModel(val repository: UserDataRepository) : DisposableHolder() {
    /**
     * Connects the history load to the dialog's adapter subscriber.
     */
    val historySubject = AppUtils.newPublishSubject("create(...)")
}
