/*
 * Loads one book and its comment total, then exposes each through a read-only stream. Results go
 * into BehaviorSubjects, so late subscribers still get the latest value. Subscriptions are
 * registered with addDisposable. Errors are only printed and leave the streams unchanged.
 */
package com.lanmevia.i18n.app.ui.comment

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import app.model.BookInfo
import com.elritix.data.BookDataRepository
import com.evbetor.app.injection.RepositoryProvider
import com.lanmevia.i18n.app.ui.DisposableHolder

class BookCommentViewModel constructor(private val bookId: Int, private val repository: BookDataRepository) : DisposableHolder() {
    private val mBook = BehaviorSubject.create<BookInfo>()
    private val mBookCommentsCount = BehaviorSubject.create<Int>()

    private val commentRepository = RepositoryProvider.provideCommentStore()

    fun loadAll() {
        loadBook()
        loadComments()
    }

    /**
     * hide() stops callers from casting back to the subject and pushing values.
     */
    fun observeBook(): Observable<BookInfo> = mBook.hide()

    fun observeCommentsCount(): Observable<Int> = mBookCommentsCount.hide()

    fun loadBook() {
        addDisposable(repository.getBook(bookId, false)
                .subscribe({ mBook.onNext(it) }, { it.printStackTrace() }))
    }

    fun loadComments() {
        // Only the response's total is kept; the fetched comments are discarded.
        addDisposable(commentRepository.getNewComments(bookId, 1, 0, null, null, 1)
                .doOnSuccess { mBookCommentsCount.onNext(it.total) }
                .subscribe({ }, { it.printStackTrace() }))
    }
}
