package com.lanmevia.i18n.app.ui.accountcenter

import com.elritix.data.UserDataRepository
import com.evbetor.app.injection.RepositoryProvider
import com.lanmevia.i18n.app.ui.DisposableHolder
import app.model.User
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The account tab's VIP and premium state. The tab subscribes [accountRepository]'s user stream
 * into [badgeSubject] and turns each [refreshSubject] value into a VIP info reload; both
 * subscriptions are held here and end with [clear].
 */
class VIPInfoViewModel(
    val accountRepository: UserDataRepository = RepositoryProvider.provideUserRepository()
) : DisposableHolder(0) {

    /** The latest user, whose premium balance the tab shows. */
    val badgeSubject: BehaviorSubject<User> = BehaviorSubject.create()

    /** Each value asks for the VIP info again. */
    val refreshSubject: PublishSubject<Int> = PublishSubject.create()

    fun clear() = clearDisposables()
}
