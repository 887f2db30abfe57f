package com.lanmevia.i18n.app.ui.bookstore.storemore

import com.elritix.data.RecommendDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class StoreMoreViewModel(
    val repository: RecommendDataRepository,
    val moreId: String,
    val page: Int
) : DisposableHolder() {

    val initSubject: PublishSubject<StoreMoreModelBase> = PublishSubject.create()
    val resultSubject: PublishSubject<StoreMoreModelBase> = PublishSubject.create()
    val pageSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    init {
        // flatMapSingle runs a request per offset without cancelling earlier ones, so results for
        // quick successive offsets can arrive in any order.
        disposables.add(
            pageSubject
                .flatMapSingle { offset ->
                    repository
                        .getMore(offset, moreId)
                        .map<StoreMoreModelBase> {
                            SuccessResult(it)
                        }
                        .onErrorReturn {
                            // Each failed request becomes an ErrorResult here, so pageSubject
                            // keeps running and later offsets still load.
                            ErrorResult(StoreMoreException(it.stackTraceToString()))
                        }
                }
                .onErrorReturn { ErrorResult(StoreMoreException()) }
                .doOnNext { resultSubject.onNext(it) }
                .subscribe()
        )
    }

}
