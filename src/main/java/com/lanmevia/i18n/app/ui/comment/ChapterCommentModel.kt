package com.lanmevia.i18n.app.ui.comment

import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.comment.CommentDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import app.model.BookInfo
import io.reactivex.subjects.BehaviorSubject

/**
 * The comment store comes from RepositoryProvider, not from the constructor, so callers supply
 * only the book id and book repository.
 */
class ChapterCommentModel(
    val bookId: Int,
    val repository: BookDataRepository
) : DisposableHolder(0) {
    val loadSubject = AppUtils.createEventSubject<Int>("create(...)")
    val clickSubject = AppUtils.createEventSubject<BookInfo>("create(...)")

    /** The book once loaded (the page title reads it when the header scrolls away). */
    val bookInfo: BehaviorSubject<BookInfo> = BehaviorSubject.create()

    val commentRepo: CommentDataRepository

    init {
        commentRepo = RepositoryProvider.provideCommentStore()
    }

    /** Loads the book for the page header (clickSubject); errors are only printed. */
    fun getBook() {
        addDisposable(repository.getBook(bookId, false).subscribe({
            bookInfo.onNext(it)
            clickSubject.onNext(it)
        }, { it.printStackTrace() }))
    }

    /** Asks for the first comment of the book to learn how many there are (loadSubject). */
    fun requestCommentCount() {
        addDisposable(commentRepo.getNewComments(bookId, 1, 0, null, null, 1)
            .subscribe({ loadSubject.onNext(it.total) }, { it.printStackTrace() }))
    }
}
