/*
 * Holds the user repository and a PublishSubject that relays history lists to LoginHistoryDialog;
 * the DisposableHolder base keeps subscriptions.
 */
package com.lanmevia.i18n.app.ui.authorization

import com.elritix.data.UserDataRepository
import com.elritix.data.UserHistory
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.PublishSubject

class LoginHistoryViewModel(val repository: UserDataRepository) : DisposableHolder(0) {
    val historySubject: PublishSubject<List<UserHistory>> = PublishSubject.create()
}
