package com.lanmevia.i18n.app.ui.bookdetail.index

import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.c_2

class CatalogViewModel(
    private val bookId: Int,
    private val bookRepo: BookDataRepository,
    private val userRepo: UserDataRepository,
) : DisposableHolder(0) {
    var hasLoaded = false
    val chapterSubject: c_2<Any> = c_2.create()
    val loadingSubject: c_2<Boolean> = c_2.create()
    val errorSubject: c_2<Throwable> = c_2.create()
    val refreshSubject: c_2<Unit> = c_2.create()
    val emptySubject: c_2<Unit> = c_2.create()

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
