/*
 * Loads a store-more section each time pageSubject emits. Each offset starts a repository fetch
 * for moreId, maps the result with that offset, and pushes it to initSubject. Failures become
 * ErrorResult values instead of ending the stream, so later offsets still fetch. The whole
 * pipeline is subscribed in init and held in disposables.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

import com.elritix.data.RecommendDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.disposables.CompositeDisposable

class StoreMoreViewModel(
    val repository: RecommendDataRepository,
    val moreId: String,
    val page: Int
) : DisposableHolder() {

    val initSubject: PublishSubject<StoreMoreModelBase> = PublishSubject.create()
    val resultSubject: PublishSubject<String> = PublishSubject.create()
    val pageSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    /** This view model's own subscriptions, which the screen disposes when it is destroyed. */
    val disposables = CompositeDisposable()

    init {
        disposables.add(
            pageSubject
                .flatMapSingle { offset ->
                    repository
                        .getBookStoreMore(moreId, 0, page)
                        .map<StoreMoreModelBase> {
                            // The repository call uses the constructor's page; the emitted offset
                            // reaches only OffsetMapper.
                            OffsetMapper(this@StoreMoreViewModel, offset)(it)
                        }
                        .onErrorReturn {
                            // This inner onErrorReturn stops one failed fetch from terminating the
                            // outer pageSubject subscription.
                            ErrorResult(ExceptionTransform.resolveError(it).code, ExceptionTransform.resolveError(it).desc)
                        }
                }
                .onErrorReturn { ErrorResult(ExceptionTransform.resolveError(it).code, ExceptionTransform.resolveError(it).desc) }
                .doOnNext { initSubject.onNext(it) }
                .subscribe()
        )
    }

}
