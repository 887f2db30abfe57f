package com.lanmevia.i18n.app.ui.bookshelf.readlog

import com.evbetor.app.injection.AppUtils
import com.elritix.data.BookDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ReadLogViewModel(val repository: BookDataRepository) : DisposableHolder(0) {

    val subject = AppUtils.newPublishSubject("create(...)")

    /**
     * Query errors are swallowed, so a failed load emits nothing and subscribers keep their
     * previous list.
     */
    fun requestReadLogList() {
        repository.bookHistorys
            .map { books ->
                books.map { book ->
                    BookBriefness(
                        id = book.id,
                        name = book.name,
                        image = book.image.getImageUrl(),
                        updateChapters = book.updateChapterCount
                    )
                }
            }
            .subscribe({ books ->
                subject.onNext(books)
            }, { })
            .also { addDisposable(it) }
    }

    fun deleteReadLogBook(vararg bookIds: Int) {
        // The wrapped array is only a trigger. map deletes the captured bookIds on the io thread.
        Single.just(bookIds)
            .map {
                repository.bookDeleteHistorys(*bookIds)
            }
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                // The payload carries the same ids. It is emitted on the io thread, through the
                // same subject as the book lists.
                subject.onNext(RemoveReadLogPayload(bookIds))
            }
            .subscribe()
            .also { addDisposable(it) }
    }
}
