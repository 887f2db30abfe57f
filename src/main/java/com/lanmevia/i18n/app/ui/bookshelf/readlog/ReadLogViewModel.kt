package com.lanmevia.i18n.app.ui.bookshelf.readlog

import com.elritix.data.BookDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import com.lanmevia.i18n.app.ui.bookshelf.shelf.CheckedExtensionState

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class ReadLogViewModel(val repository: BookDataRepository) : DisposableHolder(0) {

    /** The reading history, one unchecked row per book, newest read first. */
    val bookList: BehaviorSubject<List<CheckedExtensionState>> = BehaviorSubject.create()

    /**
     * Query errors are swallowed, so a failed load emits nothing and subscribers keep their
     * previous list. The history is a live query, so later reads and deletes emit again.
     */
    fun requestReadLogList() {
        repository.getBookHistorys()
            .subscribeOn(Schedulers.io())
            .map { books ->
                books.map { book -> CheckedExtensionState(book) }
            }
            .subscribe({ books ->
                bookList.onNext(books)
            }, { })
            .also { addDisposable(it) }
    }

    fun deleteReadLogBook(vararg bookIds: Int) {
        // The wrapped array is only a trigger. map deletes the captured bookIds on the io thread;
        // the history query then emits the list without them.
        Single.just(bookIds)
            .map {
                repository.bookDeleteHistorys(*bookIds)
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
            .also { addDisposable(it) }
    }

    /** Ends every subscription; the fragment calls it when it detaches. */
    fun release() = clearDisposables()
}
