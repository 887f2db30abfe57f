/*
 * Forwards each received UserInfo to the view model's userSubject through onNext.
 */
package com.lanmevia.i18n.app.ui.bookshelf

import app.model.UserInfo

internal class UserInfoConsumer(private val viewModel: BookshelfViewModel) : (UserInfo) -> Unit {

    override fun invoke(user: UserInfo) {
        viewModel.userSubject.onNext(user)
    }
}
