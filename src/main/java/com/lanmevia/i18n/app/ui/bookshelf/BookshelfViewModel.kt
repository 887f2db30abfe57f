package com.lanmevia.i18n.app.ui.bookshelf

import com.evbetor.app.injection.AppUtils
import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder

import io.reactivex.internal.functions.Functions

class BookshelfViewModel(private val userRepository: UserDataRepository) : DisposableHolder(0) {

    val userSubject = AppUtils.createSubject("create(...)")

    /**
     * Forwards each user from rxUser into userSubject. The disposable is registered so
     * clearDisposables can dispose it on detach.
     */
    fun requestUser() {
        val disposable = io.reactivex.internal.operators.flowable.p_2(
            userRepository.rxUser(),
            { user -> userSubject.onNext(user) },
            Functions.d
        ).f()
        addDisposable(disposable)
    }
}
