package com.lanmevia.i18n.app.ui.bookdetail.index

import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.PublishSubject
import app.model.AudioChapter
import app.model.ChapterBuyInfo
import resource.ErrorState
import resource.Resource
import resource.SuccessState

class CatalogViewModel(
    val bookId: Int,
    val bookRepo: BookDataRepository,
    val userRepo: UserDataRepository,
) : DisposableHolder(0) {
    var hasLoaded = false
    val chapterSubject: PublishSubject<Any> = PublishSubject.create()
    val loadingSubject: PublishSubject<Resource<List<AudioChapter>>> = PublishSubject.create()
    val errorSubject: PublishSubject<Any> = PublishSubject.create()
    val refreshSubject: PublishSubject<ChapterBuyInfo> = PublishSubject.create()
    val emptySubject: PublishSubject<Unit> = PublishSubject.create()

    fun observerCatalog(renewBookShelf: Boolean) {
        val disposable = bookRepo.getBookShelfAsync(bookId, renewBookShelf)
            .doOnSuccess { chapterSubject.onNext(it) }
            .doOnError { errorSubject.onNext(it) }
            .subscribe({ }, { })
        // Registered with the holder so the request is disposed along with it, and results
        // arriving after that reach no subject.
        addDisposable(disposable)
    }

    /** Whether the reader may buy the book's chapters (a signed-in user). */
    var isSubscribeBook = false

    /**
     * Loads the chapter list (from the server when [refresh]); the outcome reaches loadingSubject
     * as a success resource with the chapters or an error resource.
     */
    fun observeCatalog(refresh: Boolean) {
        addDisposable(
            bookRepo.getBookShelfAsync(bookId, refresh)
                .subscribe(
                    { loadingSubject.onNext(Resource(SuccessState, it)) },
                    { loadingSubject.onNext(Resource(ErrorState(it), null)) }
                )
        )
    }

    /** Ends every request of the screen. */
    fun dispose() = clearDisposables()
}
