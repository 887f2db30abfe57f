/*
 * Holds the user repository and the subjects shared with NickNameFragment, which adds its
 * subscriptions here through addDisposable and clears them in onDestroyView.
 */
package com.lanmevia.i18n.app.ui.accountcenter.nickname

import com.evbetor.app.injection.AppUtils
import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import app.model.User

internal class NickViewModel(val repository: UserDataRepository) : DisposableHolder(0) {
    val userSubject = AppUtils.newPublishSubject<User>("create(...)")
    val nickUpdateSubject = AppUtils.newPublishSubject<String>("create(...)")
    val messageSubject = AppUtils.newBehaviorSubject<NicknameBaseState>("create(...)")
}
