/*
 * Backs the welfare page: init subscribes to the user stream, connects four action subjects to
 * repository requests, loads the page and fetches the act list, and onCleared disposes all of it
 * through one CompositeDisposable. Each action pipeline passes an incoming value through
 * switchMapSingle to a request. It wraps success as Resource(EmptyState, …) and failure through
 * WelfareErrorMapper, then pushes the Resource onto its result subject. preparePage loads the sign
 * list and the benefit list in parallel, publishes each to its own subject, and then publishes one
 * combined page Resource.
 */
package com.lanmevia.i18n.app.ui.welfare

import androidx.lifecycle.ViewModel
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import resource.EmptyState
import resource.Resource
import app.model.Benefits
import app.model.User
import app.model.WelfareSign
import com.elritix.data.network.model.ActOperationListModel

@Suppress("UNCHECKED_CAST")
class UserWelfareViewModel : ViewModel() {

    /**
     * Comes from the benefits provider, as taskRepository does, and serves the sign list, benefit
     * list, check-in and benefit requests below.
     */
    val userRepository = RepositoryProvider.provideBenefitsRepository()
    /**
     * Comes from the user provider and supplies the rxUser stream and getUserInfo.
     */
    val welfareRepository = RepositoryProvider.provideUserRepository()
    val taskRepository = RepositoryProvider.provideBenefitsRepository()

    val checkInListSubject = AppUtils.createSubject<WelfareSign>("create(...)")
    val benefitListSubject = AppUtils.createSubject<Benefits>("create(...)")
    val checkInResultSubject = AppUtils.createSubject<Resource<Any?>>("create(...)")
    /**
     * A value pushed into an action subject starts the request wired to it in init; the value
     * given to checkInAction is ignored.
     */
    val checkInAction = AppUtils.createEventSubject<Int>("create(...)")
    val benefitAction = AppUtils.createEventSubject<Int>("create(...)")
    val finishTaskAction = AppUtils.createEventSubject<Int>("create(...)")
    val benefitResultSubject = AppUtils.createEventSubject<Resource<Any?>>("create(...)")
    val finishTaskResultSubject = AppUtils.createEventSubject<Resource<Any?>>("create(...)")
    val actSubject = AppUtils.createEventSubject<WelfareActs>("create(...)")
    val pageSubject = AppUtils.createSubject<Resource<Any?>>("create(...)")

    val disposables = CompositeDisposable()

    val userSubject = AppUtils.createSubject<User>("create(...)")
    val finishMissionResultSubject = AppUtils.createEventSubject<Resource<Any?>>("create(...)")
    val finishMissionAction = AppUtils.createEventSubject<Int>("create(...)")

    /**
     * Each list reaches its own subject as soon as it arrives, before zip combines them. The
     * combiner discards both lists, so pageSubject gets Resource(EmptyState, null) on success, or
     * an ErrorState Resource from the first failure. Every call adds another subscription to
     * disposables.
     */
    fun preparePage() {
        val checkInList = userRepository.listSign()
            .doOnSuccess(WelfareCallback({ list: Any -> checkInListSubject.onNext(list as WelfareSign) }, 19))
        val benefitList = userRepository.listBenefitsNewReuse()
            .doOnSuccess(WelfareCallback({ list: Any -> benefitListSubject.onNext(list as Benefits) }, 20))
        val disposable = Single.zip(checkInList, benefitList, WelfareErrorMapper(5))
            .onErrorReturn(WelfareErrorMapper(6))
            .doOnSuccess(WelfareCallback({ page: Any -> pageSubject.onNext(page as Resource<Any?>) }, 21))
            .subscribe()

        disposables.add(disposable)
    }

    init {
        disposables.add(
            welfareRepository.rxUser()
                .doOnNext(WelfareCallback({ user: User -> userSubject.onNext(user) }, 16))
                .subscribe()
        )

        // switchMapSingle drops an in-flight check-in when a new action arrives. onErrorReturn
        // sits inside the inner Single, so a failed request becomes an error Resource instead of
        // ending the checkInAction pipeline.
        disposables.add(
            checkInAction
                .switchMapSingle(
                    WelfareCallback({ _: Any ->
                        userRepository.checkIn(RepositoryProvider.getSectionId())
                            .map(WelfareCallback({ result: Any -> Resource(EmptyState, result) }, 2))
                            .onErrorReturn(WelfareErrorMapper(2))
                    }, 22) as Function<Any, SingleSource<Any>>
                )
                .doOnNext(WelfareCallback({ result: Any -> checkInResultSubject.onNext(result as Resource<Any?>) }, 23))
                .subscribe()
        )

        // Publishes the requested id rather than the response: if action 7 succeeds, the result is
        // Resource(EmptyState, 7).
        disposables.add(
            benefitAction
                .switchMapSingle(
                    WelfareCallback({ id: Int ->
                        userRepository.requestBenefits(id)
                            .map(WelfareCallback({ _: Any -> Resource(EmptyState, id) }, 0))
                            .onErrorReturn(WelfareErrorMapper(0))
                    }, 17) as Function<Any, SingleSource<Any>>
                )
                .doOnNext(WelfareCallback({ result: Any -> benefitResultSubject.onNext(result as Resource<Any?>) }, 18))
                .subscribe()
        )

        disposables.add(
            finishTaskAction
                .switchMapSingle(
                    WelfareCallback({ id: Int ->
                        userRepository.finishBenefits(id)
                            .map(WelfareCallback({ _: Any -> Resource(EmptyState, id) }, 4))
                            .onErrorReturn(WelfareErrorMapper(4))
                    }, 25) as Function<Any, SingleSource<Any>>
                )
                .doOnNext(WelfareCallback({ result: Any -> finishTaskResultSubject.onNext(result as Resource<Any?>) }, 26))
                .subscribe()
        )

        preparePage()
        // 获取Act
        disposables.add(
            taskRepository.requestActOperation(20)
                .subscribe(
                    WelfareCallback({ act: ActOperationListModel -> actSubject.onNext(WelfareActs(20, act)) }, 14),
                    WelfareCallback({ _: Throwable -> }, 15)
                )
        )

        // doMission
        disposables.add(
            finishMissionAction
                .switchMapSingle(
                    WelfareCallback({ id: Int ->
                        taskRepository.finishReuseBenefits(id)
                            .map(WelfareCallback({ _: Any -> Resource(EmptyState, id) }, 3))
                            .onErrorReturn(WelfareErrorMapper(3))
                    }, 27) as Function<Any, SingleSource<Any>>
                )
                .doOnNext(WelfareCallback({ result: Any -> finishMissionResultSubject.onNext(result as Resource<Any?>) }, 28))
                .subscribe()
        )
    }

    /**
     * Once disposed, the CompositeDisposable immediately disposes anything added later, such as a
     * fetchUserInfo subscription.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    // The page's names for the streams above.
    val pageStateSubject get() = pageSubject
    /**
     * signInSubject, benefitStateSubject, finishTaskSubject and submitMissionSubject are action
     * inputs; pushing an id into one starts the matching request.
     */
    val signInSubject get() = checkInAction
    val benefitStateSubject get() = benefitAction
    val finishTaskSubject get() = finishTaskAction
    val actStateSubject get() = finishTaskResultSubject
    val submitMissionSubject get() = finishMissionAction
    val finishMissionSubject get() = finishMissionResultSubject

    /** Re-reads the signed-in user from the server; the stored user then reaches userSubject. */
    fun fetchUserInfo() {
        // Both callbacks are empty, so success and failure are dropped here; the subscription is
        // kept in disposables so that onCleared cancels it.
        disposables.add(welfareRepository.getUserInfo().subscribe({}, {}))
    }
}
