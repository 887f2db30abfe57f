/*
 * Loads pages of premium logs and old premium logs from the account repository and publishes each
 * outcome as a Resource on its own PublishSubject. It also forwards user updates from the user
 * repository to userInfoSubject. The list requests are held in a local CompositeDisposable, which
 * clearRequests empties. The user stream goes through addDisposable instead, so clearRequests
 * leaves it running. Since the subjects are PublishSubjects, an observer only sees results emitted
 * after it subscribes.
 */
package com.lanmevia.i18n.app.ui.payment.premium

import resource.Resource
import resource.SuccessState
import resource.EmptyState
import app.model.User
import com.evbetor.app.injection.AppUtils
import com.elritix.data.AccountDataRepository
import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.RxFunctionAdapter
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject

class PremiumViewModel(
    private val userRepository: UserDataRepository,
    private val repository: AccountDataRepository
) : DisposableHolder(0) {

    private val disposables = CompositeDisposable()
    var loading = false

    val premiumListSubject: PublishSubject<Resource<*>> = PublishSubject.create()

    val oldPremiumListSubject: PublishSubject<Resource<*>> = PublishSubject.create()

    val userInfoSubject: PublishSubject<User> = PublishSubject.create()

    /**
     * Besides subscribing to user updates, this also fetches page 0 of the premium list. Errors
     * from the user stream are passed to an empty consumer and are ignored.
     */
    fun requestUserInfo() {
        requestPremiumList(0)

        val flowable = userRepository
            .rxUser()
        val onUser = PremiumConsumer(3) { user -> userInfoSubject.onNext(user as User) }
        addDisposable(flowable.subscribe(onUser, Functions.emptyConsumer()))
    }

    fun requestOldPremiumList(page: Int) {
        // An empty list maps to EmptyState and any other list to SuccessState, with the list as
        // data. A failure is converted into a value by RxFunctionAdapter, so the chain emits a
        // Resource instead of an error.
        val single = repository.listOldPremiumLog(page).map(PremiumConsumer(4) { value -> Resource(if ((value as List<*>).isEmpty()) EmptyState else SuccessState, value) })
            .onErrorReturn { RxFunctionAdapter(20).apply(it) }
        val onResult = PremiumConsumer(5) { value -> oldPremiumListSubject.onNext(value as Resource<*>) }
        // The result reaches the subject through doOnSuccess, which is why a bare subscribe() is
        // enough to start the request.
        disposables.add(single.doOnSuccess(onResult).subscribe())
    }

    fun requestPremiumList(page: Int) {
        val single = repository.listPremiumLog(page).map(PremiumConsumer(6) { value -> Resource(if ((value as List<*>).isEmpty()) EmptyState else SuccessState, value) })
            .onErrorReturn { RxFunctionAdapter(21).apply(it) }
        val onResult = PremiumConsumer(7) { value -> premiumListSubject.onNext(value as Resource<*>) }
        // Same flow as the old-log request, but the premium log goes to premiumListSubject.
        disposables.add(single.doOnSuccess(onResult).subscribe())
    }

    /** Drops the list requests still running (the user stream stays). */
    fun clearRequests() = disposables.clear()
}
