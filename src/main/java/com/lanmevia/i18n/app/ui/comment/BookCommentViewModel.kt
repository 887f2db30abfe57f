package com.lanmevia.i18n.app.ui.comment

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import lib.data.source.model.Book
import lib.data.source.repository.BookRepository
import lib.framework.core.session.AppSession
import lib.ui.app.base.mvvm.BaseViewModel

class BookCommentViewModel constructor(private val bookId: Int, private val repository: BookRepository) : BaseViewModel() {
    /**
     * These BehaviorSubjects replay the latest value to observers that subscribe after a load.
     */
    private val mBook = BehaviorSubject.create<Book>()
    private val mBookCommentsCount = BehaviorSubject.create<Int>()

    private val commentRepository = AppSession.commentRepository()

    /**
     * The two loads start independently; neither waits for the other.
     */
    override fun loadAll() {
        loadBook()
        loadComments()
    }

    fun observeBook(): Observable<Book> = mBook.hide()

    fun observeCommentsCount(): Observable<Int> = mBookCommentsCount.hide()

    fun loadBook() {
        addDisposable(repository.getBook(bookId)
                .C({ mBook.onNext(it) }, { it.printStackTrace() }))
    }

    fun loadComments() {
        addDisposable(commentRepository.getComments(bookId, 1, 0, null, null, 1, 1)
                .w { mBookCommentsCount.onNext(it.total) }
                .B())
    }
}
