/*
 * Runs a book-score screen's requests. searchScore fetches the user's score and the average score
 * and emits them on searchSubject, while submit posts a score and emits true or false on
 * submitSubject. Every subscription goes into a CompositeDisposable that is cleared with the
 * ViewModel.
 */
package com.evbetor.app.widget

import androidx.lifecycle.ViewModel
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class ScoreViewModel(bookRepository: BookDataRepository) : ViewModel() {
    val repository = bookRepository
    private val disposables = CompositeDisposable()
    val searchSubject = PublishSubject.create<RankingHistory>()
    val submitSubject = PublishSubject.create<Boolean>()

    fun searchScore(bookId: Int) {
        // Without a login, no request is made and searchSubject emits nothing.
        if (!RepositoryProvider.isLogin()) return
        // An error is sent as onError, which ends searchSubject, so its subscribers get no results
        // from later searches.
        disposables.add(
            repository.coreStore.network.api.getBookScore(bookId)
                .doOnSuccess {
                    searchSubject.onNext(RankingHistory(it.score, it.averageScore))
                }
                .doOnError { searchSubject.onError(it) }
                .subscribe()
        )
    }

    /**
     * Failure becomes a false value rather than an error, so submitSubject stays open; the empty
     * handlers in subscribe absorb the error.
     */
    fun submit(bookId: Int, score: Int) {
        disposables.add(
            repository.postBookScore(bookId, score)
                .doOnSuccess { submitSubject.onNext(true) }
                .doOnError { submitSubject.onNext(false) }
                .subscribe({ }, { })
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
