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

@Suppress("UNCHECKED_CAST")
class UserWelfareViewModel : ViewModel() {

    val userRepository = RepositoryProvider.provideBookStore()
    val welfareRepository = RepositoryProvider.provideRecommendStore()
    val taskRepository = RepositoryProvider.provideBookStore()

    val checkInListSubject = AppUtils.createSubject("create(...)")
    val benefitListSubject = AppUtils.createSubject("create(...)")
    val checkInResultSubject = AppUtils.createSubject("create(...)")
    val checkInAction = AppUtils.createEventSubject("create(...)")
    val benefitAction = AppUtils.createEventSubject("create(...)")
    val finishTaskAction = AppUtils.createEventSubject("create(...)")
    val benefitResultSubject = AppUtils.createEventSubject("create(...)")
    val finishTaskResultSubject = AppUtils.createEventSubject("create(...)")
    val actSubject = AppUtils.createEventSubject("create(...)")
    val pageSubject = AppUtils.createSubject("create(...)")

    val disposables = CompositeDisposable()

    val userSubject = AppUtils.createSubject("create(...)")
    val finishMissionResultSubject = AppUtils.createEventSubject("create(...)")
    val finishMissionAction = AppUtils.createEventSubject("create(...)")

    /**
     * Each list is pushed to its own subject as soon as it arrives. pageSubject then gets one
     * marker: empty state if both loads succeed, error state if either fails. Every call adds a
     * new disposable, and earlier loads keep running.
     */
    fun preparePage() {
        val checkInList = userRepository.listSign()
            .doOnSuccess(WelfareCallback({ list: Any -> checkInListSubject.onNext(list) }, 19))
        val benefitList = userRepository.listBenefitsNewReuse()
            .doOnSuccess(WelfareCallback({ list: Any -> benefitListSubject.onNext(list) }, 20))
        // If one source fails, the other list's subject may already have been updated.
        val disposable = Single.zip(checkInList, benefitList, WelfareErrorMapper(5))
            .onErrorReturn(WelfareErrorMapper(6))
            .doOnSuccess(WelfareCallback({ page: Any -> pageSubject.onNext(page) }, 21))
            .subscribe()

        disposables.add(disposable)
    }

    /**
     * Field initializers run before this block, so every subject and the disposables already exist
     * when subscribing.
     */
    init {
        disposables.add(
            welfareRepository.rxUser()
                .doOnNext(WelfareCallback({ user: Any -> userSubject.onNext(user) }, 16))
                .subscribe()
        )

        // switchMapSingle drops the result of a check-in still in flight when a new action
        // arrives. Errors are mapped to a Resource, so the action stream never terminates.
        disposables.add(
            checkInAction
                .switchMapSingle(
                    WelfareCallback({ _: Any ->
                        userRepository.checkIn()
                            .map(WelfareCallback({ result: Any -> Resource(EmptyState, result) }, 2))
                            .onErrorReturn(WelfareErrorMapper(2))
                    }, 22) as Function<Any, SingleSource<Any>>
                )
                .doOnNext(WelfareCallback({ result: Any -> checkInResultSubject.onNext(result) }, 23))
                .subscribe()
        )

        // A newer benefit id replaces the pending receiveBenefit result.
        disposables.add(
            benefitAction
                .switchMapSingle(
                    WelfareCallback({ id: Int ->
                        userRepository.receiveBenefit(id)
                            .map(WelfareCallback({ result: Any -> Resource(EmptyState, result) }, 0))
                            .onErrorReturn(WelfareErrorMapper(0))
                    }, 17) as Function<Any, SingleSource<Any>>
                )
                .doOnNext(WelfareCallback({ result: Any -> benefitResultSubject.onNext(result) }, 18))
                .subscribe()
        )

        disposables.add(
            finishTaskAction
                .switchMapSingle(
                    WelfareCallback({ id: Int ->
                        userRepository.finishTask(id)
                            .map(WelfareCallback({ result: Any -> Resource(EmptyState, result) }, 4))
                            .onErrorReturn(WelfareErrorMapper(4))
                    }, 25) as Function<Any, SingleSource<Any>>
                )
                .doOnNext(WelfareCallback({ result: Any -> finishTaskResultSubject.onNext(result) }, 26))
                .subscribe()
        )

        // The page loads on creation, after the action pipelines are subscribed.
        preparePage()
        // 获取Act
        disposables.add(
            taskRepository.requestActOperation(20)
                .subscribe(
                    WelfareCallback({ act: Any -> actSubject.onNext(act) }, 14),
                    WelfareCallback({ _: Throwable -> }, 15)
                )
        )

        // doMission
        disposables.add(
            finishMissionAction
                .switchMapSingle(
                    WelfareCallback({ id: Int ->
                        taskRepository.finishMission(id)
                            .map(WelfareCallback({ result: Any -> Resource(EmptyState, result) }, 3))
                            .onErrorReturn(WelfareErrorMapper(3))
                    }, 27) as Function<Any, SingleSource<Any>>
                )
                .doOnNext(WelfareCallback({ result: Any -> finishMissionResultSubject.onNext(result) }, 28))
                .subscribe()
        )
    }

    /**
     * This cancels every pipeline, including all loads started by preparePage.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
