/*
 * Turns requested offsets into fuel log page requests and publishes each outcome as a screen
 * state. The fragment feeds offsets in through offsetSubject and subscribes to stateSubject.
 */
package com.lanmevia.i18n.app.ui.fuel.fuellog

import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.BenefitsDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class FuelLogViewModel(val repo: BenefitsDataRepository) : DisposableHolder(0) {

    val stateSubject = PublishSubject.create<FuelLogModeBase>()
    val offsetSubject = BehaviorSubject.create<Int>()

    fun observerHistory() {
        // A new offset disposes the previous request, so only the latest request can emit.
        val disposable = offsetSubject.switchMapSingleDelayError { offset ->
            repo
                    .getFuelLogs(offset)
                    .map<FuelLogModeBase> {
                        // A total of zero becomes the empty-list state instead of a page.
                        if (it.total == 0) {
                            FuelLogMode.first
                        } else {
                            Success(it)
                        }
                    }
                    .onErrorReturn {
                        Error(ExceptionTransform.resolveError(it).code, ExceptionTransform.resolveError(it).desc)
                    }
        }.startWith(FuelLogMode.second)
                .doOnNext {
                    stateSubject.onNext(it)
                }
                .subscribe()
        addDisposable(disposable)
        // The first page is requested only after the subscription exists.
        offsetSubject.onNext(0)
    }
}
