package com.lanmevia.i18n.app.ui.bookdetail.index

import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.PublishSubject

class CatalogViewModel(
    private val bookId: Int,
    private val bookRepo: BookDataRepository,
    private val userRepo: UserDataRepository,
) : DisposableHolder(0) {
    var hasLoaded = false
    val chapterSubject: PublishSubject<Any> = PublishSubject.create()
    val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()
    val errorSubject: PublishSubject<Throwable> = PublishSubject.create()
    val refreshSubject: PublishSubject<Unit> = PublishSubject.create()
    val emptySubject: PublishSubject<Unit> = PublishSubject.create()

    fun observerCatalog(renewBookShelf: Boolean) {
        val disposable = bookRepo.getBookShelfAsync(bookId, renewBookShelf)
            .doOnSuccess { chapterSubject.onNext(it) }
            .doOnError { errorSubject.onNext(it) }
            .subscribe()
        // Registered with the holder so the request is disposed along with it, and results
        // arriving after that reach no subject.
        addDisposable(disposable)
    }
}
