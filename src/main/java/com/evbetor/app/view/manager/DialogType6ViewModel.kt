package com.evbetor.app.view.manager

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeOnSubscribe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import shared.data.domain.entity.book.BookDetail
import shared.data.domain.model.BookItem
import shared.data.domain.model.BookShelfItem
import shared.data.domain.repository.BookRepository
import shared.framework.ui.arch.viewmodel.BaseViewModel

class DialogType6ViewModel(
    private val bookRepository: BookRepository,
    private val detail: BookDetail
) : BaseViewModel() {

    /**
     * Late subscribers get the last emitted id list; nothing is emitted until the bookshelf first
     * loads.
     */
    private val bookIdsSubject: BehaviorSubject<List<Int>> = BehaviorSubject.create()

    fun removeBook(bookId: Int) {
        val disposable = Completable.fromAction { bookRepository.deleteBook(bookId) }
            .subscribeOn(Schedulers.io())
            .subscribe()
        addDisposable(disposable)
    }

    override fun loadData() {
        // Both run asynchronously, so the sync need not finish before the bookshelf read returns.
        syncBookshelf()
        requestBookshelf()
    }

    fun observeBookIds(): Observable<List<Int>> {
        return bookIdsSubject.hide()
    }

    private fun requestBookshelf() {
        val disposable = bookRepository.bookshelf()
            .subscribe(
                {
                    val bookIds = it.map(BookShelfItem::bookItem)
                        .map(BookItem::id)
                    bookIdsSubject.onNext(bookIds)
                },
                Throwable::printStackTrace
            )
        addDisposable(disposable)
    }

    private fun syncBookshelf() {
        val disposable = Maybe.create(MaybeOnSubscribe<List<BookItem>> { emitter ->
            emitter.onSuccess(detail.bookItems)
        })
            .filter { it.isNotEmpty() }
            .map { it.map { item -> item.id } }
            .flatMapSingle { bookRepository.syncBookshelf(it.toIntArray()) }
            .subscribe()
        addDisposable(disposable)
    }
}
