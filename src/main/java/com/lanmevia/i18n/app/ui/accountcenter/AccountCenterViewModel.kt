package com.lanmevia.i18n.app.ui.accountcenter

import com.elritix.data.BenefitsDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.domain.model.ActOperation
import com.evbetor.app.injection.RepositoryProvider
import com.lanmevia.i18n.app.ui.DisposableHolder
import app.model.MenuItem
import app.model.User
import app.network.mapper.DataMapper.Companion.toActOperation
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/** The motion menu split into its upper and lower lists. */
class MotionMenus(val up: List<MenuItem>, val down: List<MenuItem>)

class AccountCenterViewModel(
    val repository: UserDataRepository = RepositoryProvider.provideUserRepository(),
    val benefitsRepository: BenefitsDataRepository = RepositoryProvider.provideBenefitsRepository()
) : DisposableHolder(0) {

    /** Every subscription of this view model; the account tab removes the motion menu one again. */
    val disposables = CompositeDisposable()

    var subscription: LambdaSubscriber<*>? = null

    val infoSubject: BehaviorSubject<User> = BehaviorSubject.create()

    val balanceSubject: PublishSubject<Int> = PublishSubject.create()

    val actionSubject: BehaviorSubject<ActOperation> = BehaviorSubject.create()

    val updateSubject: PublishSubject<Unit> = PublishSubject.create()

    val benefitsHintSubject: BehaviorSubject<MotionMenus> = BehaviorSubject.create()

    /** Each value asks for the user's info and balance again. */
    val refreshSubject: PublishSubject<Int> get() = balanceSubject

    val userRepository: UserDataRepository get() = repository

    /** The motion menu subscription of the last resume, so the next one can drop it. */
    var motionMenuSubscriber: LambdaSubscriber<*>?
        get() = subscription
        set(value) {
            subscription = value
        }

    /**
     * Both subscriptions go through addDisposable so they share this holder's lifetime.
     */
    init {
        // Each user emitted by the repository goes to infoSubject.
        addDisposable(
            repository.rxUser()
                .doOnNext { user -> infoSubject.onNext(user) }
                .subscribe()
        )
        // Each balanceSubject emission reloads the user's info and balance; a failed load is
        // dropped and the next emission tries again.
        addDisposable(
            balanceSubject
                .flatMapCompletable {
                    repository.getUserInfo().ignoreElement()
                        .andThen(repository.updateUserBalance())
                        .onErrorComplete()
                }
                .subscribe()
        )
    }

    /** The first operation the server lists for [channel] (19 is the account tab). */
    fun getActOperation(channel: Int): Flowable<ActOperation> =
        benefitsRepository.requestActOperation(channel)
            .filter { it.operations.isNotEmpty() }
            .map { it.operations.first().toActOperation() }

    /** The motion menu, split by each entry's direction. */
    fun getUserCenterMotionMenu(isVip: Boolean): Flowable<MotionMenus> =
        repository.getUserCenterMotionMenu(isVip)
            .map { menu: List<MenuItem> ->
                MotionMenus(menu.filter { it.direction == "up" }, menu.filter { it.direction != "up" })
            }

    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun clearDisposables() {
        disposables.clear()
    }

    fun clear() = clearDisposables()
}
