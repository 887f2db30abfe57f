/*
 * Callback that republishes each received user info through the view model's user subject.
 */
package com.lanmevia.i18n.app.ui.bookdetail.index

import entity.UserInfo

internal class ObserverUserDisposable(private val model: CatalogViewModel) : (UserInfo) -> Unit {

    override fun invoke(userInfo: UserInfo) {
        model.userSubject.onNext(userInfo)
    }
}
