/*
 * Forwards users from UserDataRepository into userSubject, which replays the latest one to new
 * subscribers. DisposableHolder keeps requestUser's subscription until it is cleared.
 */
package com.lanmevia.i18n.app.ui.bookshelf

import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder

import io.reactivex.subjects.BehaviorSubject

class BookshelfViewModel(private val userRepository: UserDataRepository) : DisposableHolder(0) {

    val userSubject: BehaviorSubject<Any> = BehaviorSubject.create()

    fun requestUser() {
        val disposable = userRepository.rxUser()
            .doOnNext { user -> userSubject.onNext(user) }
            .subscribe()
        addDisposable(disposable)
    }
}
