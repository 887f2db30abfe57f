/*
 * Backs the type-6 dialog. loadData starts saving the offered books and loading the bookshelf, and
 * pushes the shelf's book ids into a subject that observers read through observeBookIds.
 * removeBook deletes a shelf book on the io scheduler. Each subscription is registered with the
 * DisposableHolder, and clear passes them to clearDisposables.
 */
package com.evbetor.app.view.manager

import androidx.work.impl.model.toBookDomainModel
import app.ads.ExtendBook
import app.model.BookInfo
import app.popup.action.UserActionPopActionDetail
import com.elritix.data.BookDataRepository
import com.elritix.data.database.LocalProvider
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeOnSubscribe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * The view model of the type-6 action dialog (books offered with an add-to-bookshelf button).
 * Case 0 of DeferredIndexedRunnable adds a book through bookRepository.
 */
class DialogType6ViewModel(
    val bookRepository: BookDataRepository,
    private val detail: UserActionPopActionDetail
) : DisposableHolder(0) {

    /**
     * A BehaviorSubject replays the latest id list to each new observer.
     */
    val subject: BehaviorSubject<List<Int>> = BehaviorSubject.create()

    fun removeBook(bookId: Int) {
        val disposable = Completable.fromAction { bookRepository.deleteShelfBook(bookId) }
            .subscribeOn(Schedulers.io())
            .subscribe()
        addDisposable(disposable)
    }

    fun loadData() {
        // The two calls are not chained, so the shelf may be read before the save has finished.
        saveBooks()
        requestBookshelf()
    }

    fun observeBookIds(): Observable<List<Int>> {
        // hide stops callers from casting back to the subject and pushing ids.
        return subject.hide()
    }

    fun clear() {
        clearDisposables()
    }

    fun requestBookshelf() {
        val disposable = bookRepository.getBookLibrary()
            .subscribe(
                {
                    val bookIds = it.map { extendBook -> extendBook.book.id }
                    subject.onNext(bookIds)
                },
                Throwable::printStackTrace
            )
        addDisposable(disposable)
    }

    /**
     * Stores the offered books locally, so that a book added from the dialog has its record on the
     * bookshelf.
     */
    fun saveBooks() {
        val disposable = Maybe.create(MaybeOnSubscribe<List<BookInfo>> { emitter ->
            emitter.onSuccess(detail.books.filterIsInstance<BookInfo>())
        })
            .filter { it.isNotEmpty() }
            .map { ArrayList(it.map { item -> item.toBookDomainModel() }) }
            .flatMapCompletable { books ->
                Completable.fromAction { LocalProvider(bookRepository.coreStore.database.provider).saveBooks(books, false) }
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
        addDisposable(disposable)
    }
}
