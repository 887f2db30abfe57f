/*
 * Posts a comment through the repository and publishes the outcome as a Resource on a
 * BehaviorSubject, so a late observer of result() still gets the latest outcome.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import com.elritix.data.comment.CommentDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import resource.ErrorState
import resource.Resource
import resource.SuccessState

class CommentViewModel(private val commentRepo: CommentDataRepository) : DisposableHolder(0) {
    val commentSubject = BehaviorSubject.create<Resource<String>>()

    fun result(): Observable<Resource<String>> = commentSubject.hide()

    /** Posts the comment; the server's message or the error goes to [commentSubject]. */
    fun postComment(type: Int, bookId: Int, chapterId: Int, content: String) {
        // The content goes before type and chapterId in the repository call, and the last four
        // arguments are null.
        addDisposable(
            commentRepo.sendComments(bookId, content, type, chapterId, null, null, null, null)
                .subscribe({ commentSubject.onNext(Resource(SuccessState, it)) }, { commentSubject.onNext(Resource(ErrorState(it))) })
        )
    }

    fun dispose() = clearDisposables()
}
