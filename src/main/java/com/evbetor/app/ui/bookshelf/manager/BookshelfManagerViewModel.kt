package com.evbetor.app.ui.bookshelf.manager

import app.model.BookDetail
import com.elritix.data.BookDataRepository
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.ErrorState

/**
 * The shelf manager's state: the shelf's books, and messages for the screen. Deleting takes the
 * books off the shelf; the shelf query then emits the list without them.
 */
class BookshelfManagerViewModel(@JvmField val repository: BookDataRepository) {
    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    val mBookshelfSubject: BehaviorSubject<List<BookDetail>> = BehaviorSubject.create()

    @JvmField
    val mMessage: PublishSubject<String> = PublishSubject.create()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun deleteBooks(bookIds: Set<Int>) {
        // The ids are copied: the caller clears its selection set right after this call.
        val ids = bookIds.toList()
        addDisposable(
            Completable.fromAction { ids.forEach { repository.deleteShelfBook(it) } }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { mMessage.onNext(ErrorState(it).desc) })
        )
    }
}
