package com.lanmevia.i18n.app.ui.bookshelf.shelf

import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.RecommendDataRepository
import com.lanmevia.i18n.app.RxFunctionAdapter
import com.lanmevia.i18n.app.ui.DisposableHolder
import com.lanmevia.i18n.app.ui.bookdetail.topfans.Function1Adapter
import app.model.BookDetail
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import mi.Single
import vi.SchedulerProvider

class ShelfViewModel(
    private val bookRepository: BookDataRepository,
    private val recommendRepository: RecommendDataRepository,
    private val benefitsRepository: BenefitsDataRepository) : DisposableHolder(0){


    private val accountService = RepositoryProvider.provideUserStore()
    val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val errorSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    var useDefaultOrder = true
    val itemSubject: BehaviorSubject<List<CheckedExtensionState<BookDetail>>> = BehaviorSubject.create()
    private val items = arrayListOf<CheckedExtensionState<BookDetail>>()
    private val selectedItems = arrayListOf<CheckedExtensionState<BookDetail>>()

    /**
     * PublishSubject gives no replay: a subscriber only sees grade-book results emitted after it
     * subscribes.
     */
    val newChapterSubject: PublishSubject<Boolean> = PublishSubject.create()

    fun requestShelfData() {
        // The grade-book fetch runs only when hasCoreStoreItems() is true; the shelf load below
        // runs either way.
        if (RepositoryProvider.hasCoreStoreItems()) {
            addDisposable(
                accountService.fetchGradeBook()
                    .subscribeOn(SchedulerProvider.IO)
                    .onErrorReturn(RxFunctionAdapter(8))
                    .doOnSuccess(ActionWrapper(3) { hasGradeBook: Boolean ->
                        newChapterSubject.onNext(hasGradeBook)
                    })
                    .subscribe())
        }
        // useDefaultOrder picks the query. Both paths refill items, clear selectedItems and emit
        // through itemSubject in the same way.
        if (useDefaultOrder) {
            addDisposable(
                bookRepository.getBookshelf().subscribeOn(SchedulerProvider.IO)
                    .map(ActionWrapper(12) { books: List<BookDetail> ->
                        books.map { CheckedExtensionState(it) }
                    })
                    .map(Function1Adapter(28) { list: List<CheckedExtensionState<BookDetail>> ->
                        items.clear()
                        items.addAll(list)
                        // The emitted list is items itself, not a copy, so the next load clears
                        // and refills the list that earlier subscribers received.
                        items
                    })
                    .subscribe(
                        Function1Adapter(29) { list: List<CheckedExtensionState<BookDetail>> ->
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
                bookRepository.getBookshelfOrderByUpdateTime().subscribeOn(SchedulerProvider.IO)
                    .map(ActionWrapper(8) { books: List<BookDetail> ->
                        books.map { CheckedExtensionState(it) }
                    })
                    .map(ActionWrapper(9) { list: List<CheckedExtensionState<BookDetail>> ->
                        items.clear()
                        items.addAll(list)
                        items
                    })
                    .subscribe(
                        ActionWrapper(10) { list: List<CheckedExtensionState<BookDetail>> ->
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

    fun deleteBook(vararg bookIds: Int) {
        // deleteBooks runs on the IO scheduler because subscribeOn is applied to the whole chain.
        // An empty bookIds still calls it. itemSubject is not updated here.
        addDisposable(
            Single.just(bookIds)
                .doOnSuccess(ActionWrapper(1) { _: IntArray -> bookRepository.deleteBooks(*bookIds) })
                .subscribeOn(SchedulerProvider.IO)
                .doOnSuccess(ActionWrapper(2) { _: IntArray -> })
                .subscribe()
        )
    }
}
