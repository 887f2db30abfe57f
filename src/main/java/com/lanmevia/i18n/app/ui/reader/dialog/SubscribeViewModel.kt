package com.lanmevia.i18n.app.ui.reader.dialog

import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.network.model.ActOperationListModel as ActOperationList
import app.model.User as UserInfo
import com.elritix.data.UserDataRepository as UserRepository
import com.lanmevia.i18n.app.ui.DisposableHolder as BaseViewModel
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
            RepositoryProvider.provideBookStore().requestActOperation(OPERATION_ID)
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
            userRepo.rxUser().doOnNext {
                userSubject.onNext(it)
            }.subscribe()
        )
    }

    companion object {
        const val OPERATION_ID = 22
    }
}
