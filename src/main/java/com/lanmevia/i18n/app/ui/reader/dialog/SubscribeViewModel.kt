/*
 * Loads the current user and act-operation list 22 into BehaviorSubjects, which replay the latest
 * value to late subscribers. loadData starts both loads, and each subscription is passed to
 * addDisposable from DisposableHolder.
 */
package com.lanmevia.i18n.app.ui.reader.dialog

import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.network.model.ActOperationListModel
import app.model.User
import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class SubscribeViewModel(private val userRepo: UserDataRepository) : DisposableHolder() {

    private val userSubject = BehaviorSubject.create<User>()
    private val actOperationSubject = BehaviorSubject.create<ActOperationListModel>()

    fun loadData() {
        loadUser()
        loadActOperations()
    }


    private fun loadActOperations() {
        addDisposable(
            RepositoryProvider.provideBenefitsRepository().requestActOperation(OPERATION_ID)
                .subscribe({
                    actOperationSubject.onNext(it)
                }, {
                    // Errors are only printed, so on failure actOperationSubject gets no value
                    // from this load.
                    it.printStackTrace()
                })
        )
    }

    /**
     * hide() wraps the subject so callers can subscribe but cannot push values into it.
     */
    fun observeUser(): Observable<User> = userSubject.hide()

    private fun loadUser() {
        addDisposable(
            userRepo.rxUser().doOnNext {
                userSubject.onNext(it)
            }.subscribe()
        )
    }

    companion object {
        const val OPERATION_ID = 22
    }
}
