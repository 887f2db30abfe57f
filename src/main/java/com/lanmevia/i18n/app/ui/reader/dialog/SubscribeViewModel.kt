package com.lanmevia.i18n.app.ui.reader.dialog

import common.framework.core.session.AppSession
import common.domain.data.model.ActOperationList
import common.domain.data.model.UserInfo
import common.domain.data.repository.UserRepository
import common.ui.app.base.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class SubscribeViewModel(private val userRepo: UserRepository) : BaseViewModel() {

    /**
     * BehaviorSubject replays the last loaded user to observers that subscribe after loadData has
     * already finished.
     */
    private val userSubject = BehaviorSubject.create<UserInfo>()
    private val actOperationSubject = BehaviorSubject.create<ActOperationList>()

    /**
     * Both requests start independently, so the user and the operation list may arrive in either
     * order.
     */
    fun loadData() {
        loadUser()
        loadActOperations()
    }


    private fun loadActOperations() {
        addDisposable(
            AppSession.api().requestActOperation(OPERATION_ID)
                .subscribe({
                    actOperationSubject.onNext(it)
                }, {
                    it.printStackTrace()
                })
        )
    }

    fun observeUser(): Observable<UserInfo> = userSubject.hide()

    private fun loadUser() {
        addDisposable(
            userRepo.user().doOnSuccess {
                userSubject.onNext(it)
            }.subscribe()
        )
    }

    companion object {
        const val OPERATION_ID = 22
    }
}
