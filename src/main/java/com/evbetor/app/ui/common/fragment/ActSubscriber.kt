package com.evbetor.app.ui.common.fragment

import app.model.User
import io.reactivex.functions.Consumer

/**
 * The fetched user, already written to the user table, is read again into the view model's
 * store, so the page's next load sends the current user.
 */
class ActSubscriber(private val viewModel: ActViewModel) : Consumer<User> {
    override fun accept(user: User) {
        viewModel.userStore.coreStore.refreshUserInfo()
    }
}
