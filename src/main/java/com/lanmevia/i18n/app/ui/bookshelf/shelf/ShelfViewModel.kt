package com.lanmevia.i18n.app.ui.bookshelf.shelf

import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import app.model.Recommend
import com.elritix.data.RecommendDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import app.model.ActBanner
import app.model.BookDetail
import app.network.mapper.DataMapper.Companion.toActOperation
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ShelfViewModel(
    private val bookRepository: BookDataRepository,
    private val recommendRepository: RecommendDataRepository,
    private val benefitsRepository: BenefitsDataRepository) : DisposableHolder(0){


    private val accountService = RepositoryProvider.provideBookShelfRepository()
    val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val errorSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    var useDefaultOrder = true
    val itemSubject: BehaviorSubject<List<CheckedExtensionState>> = BehaviorSubject.create()
    val items = arrayListOf<CheckedExtensionState>()
    private val selectedItems = arrayListOf<CheckedExtensionState>()

    /** The shelf rows the fragment lists. */
    val bookshelfSubject: BehaviorSubject<List<CheckedExtensionState>> get() = itemSubject

    /** The recommended books the server mixes into the shelf, as selectable rows. */
    val libGradeBookSubject: PublishSubject<List<CheckedExtensionState>> = PublishSubject.create()

    /** The "you may like" row under a short shelf. */
    val recommendSubject: BehaviorSubject<Recommend> = BehaviorSubject.create()

    /** The shelf's event banners. */
    val actOperationSubject: BehaviorSubject<ActBanner> = BehaviorSubject.create()

    /**
     * PublishSubject gives no replay: a subscriber only sees grade-book results emitted after it
     * subscribes.
     */
    val newChapterSubject: PublishSubject<Boolean> = PublishSubject.create()

    fun requestShelfData() {
        // The grade-book fetch runs only when isLogin() is true; the shelf load below
        // runs either way.
        if (RepositoryProvider.isLogin()) {
            addDisposable(
                accountService.getShelfGradeBook()
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess { books: List<BookDetail> ->
                        newChapterSubject.onNext(books.isNotEmpty())
                        libGradeBookSubject.onNext(books.map { book ->
                            CheckedExtensionState(book).also { it.selectable = true }
                        })
                    }
                    .ignoreElement()
                    .onErrorComplete()
                    .subscribe())
        }
        // useDefaultOrder picks the query. Both paths refill items, clear selectedItems and emit
        // through itemSubject in the same way.
        if (useDefaultOrder) {
            addDisposable(
                bookRepository.getBookLibrary().subscribeOn(Schedulers.io())
                    .map(ActionWrapper(12) { books: List<BookDetail> ->
                        books.map { CheckedExtensionState(it) }
                    })
                    .map(ActionWrapper(13) { list: List<CheckedExtensionState> ->
                        items.clear()
                        items.addAll(list)
                        // The emitted list is this load's own list, not items, so the next load's
                        // refill of items leaves the list that earlier subscribers received.
                        list
                    })
                    .subscribe(
                        ActionWrapper(14) { list: List<CheckedExtensionState> ->
                            selectedItems.clear()
                            // Selections are dropped on every reload, so none carry over to the
                            // new list.
                            itemSubject.onNext(list)
                        },
                        ActionWrapper(0) { error: Throwable ->
                            error.printStackTrace()
                        }
                    )
            )
        } else {
            addDisposable(
                bookRepository.getBookLibraryWithUpdateTime().subscribeOn(Schedulers.io())
                    .map { books -> books.map { CheckedExtensionState(it.extendBook) } }
                    .map(ActionWrapper(9) { list: List<CheckedExtensionState> ->
                        items.clear()
                        items.addAll(list)
                        list
                    })
                    .subscribe(
                        ActionWrapper(10) { list: List<CheckedExtensionState> ->
                            selectedItems.clear()
                            itemSubject.onNext(list)
                        },
                        ActionWrapper(11) { error: Throwable ->
                            error.printStackTrace()
                        }
                    )
            )
        }
    }

    /** Loads the "you may like" row for the shelf page; a failed load leaves the row as it was. */
    fun requestRecommend() {
        addDisposable(
            recommendRepository.getRecommendWithCache("library", null, null)
                .subscribe({ recommendSubject.onNext(it) }, { it.printStackTrace() })
        )
    }

    /** Loads the shelf's event banners (operation position 21). */
    fun requestActOperation() {
        addDisposable(
            benefitsRepository.requestActOperation(21)
                .map { model -> ActBanner(model.operations.map { it.toActOperation() }, model.total) }
                .subscribe({ actOperationSubject.onNext(it) }, { it.printStackTrace() })
        )
    }

    /** Tells the server the user does not want the recommended book [bookId] on the shelf. */
    fun markUnlike(bookId: Int) {
        addDisposable(
            accountService.markUnlikeRecommendBook(bookId)
                .subscribeOn(Schedulers.io())
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        )
    }

    /** Takes the book [bookId] off the shelf. */
    fun dislike(bookId: Int) = deleteBook(bookId)

    fun deleteBook(vararg bookIds: Int) {
        // The deletes run on the IO scheduler because subscribeOn is applied to the whole chain.
        // An empty bookIds deletes nothing. itemSubject is updated by the shelf query.
        addDisposable(
            Completable.fromAction { bookIds.forEach { bookRepository.deleteShelfBook(it) } }
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe()
        )
    }
}
