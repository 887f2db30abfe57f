package com.lanmevia.i18n.app.ui.booktopic

import com.elritix.common.transform.ExceptionTransform

import com.elritix.data.RecommendDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder

import app.model.BookTopic

import io.reactivex.subjects.BehaviorSubject

class BookTopicViewModel(val repo: RecommendDataRepository) : DisposableHolder(0) {

    // A behavior subject keeps the latest state for the screen, which subscribes only after the
    // first offset (onAttach) has started the load.
    val resultSubject: BehaviorSubject<BookTopicModeBase> = BehaviorSubject.create()

    val offsetSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    init {
        // switchMapSingle drops an in-flight request when a newer offset arrives. Errors are
        // turned into results inside the inner Single, so the offset stream keeps running after a
        // failure.
        addDisposable(
            offsetSubject
                .switchMapSingle { offset ->
                    repo.getBookTopic(offset, null)
                        .map { list -> mapOffsets(offset, list) }
                        .onErrorReturn { e -> mapError(e) }
                }
                // Emit the loading state before the first result arrives
                .startWith(BookTopicMode.first)
                .doOnNext { resultSubject.onNext(it) }
                .subscribe()
        )
    }

    companion object {
        private fun mapOffsets(offset: Int, list: List<BookTopic>): BookTopicModeBase {
            // Empty only on the first page; an empty later page yields a SuccessResult with no
            // items.
            return if (offset == 0 && list.isEmpty()) {
                BookTopicMode.second
            } else {
                SuccessResult(list)
            }
        }

        private fun mapError(e: Throwable): BookTopicModeBase {
            return ErrorResult(ExceptionTransform.resolveError(e).code, ExceptionTransform.resolveError(e).desc)
        }
    }
}
