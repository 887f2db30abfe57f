package com.lanmevia.i18n.app.ui.bookdetail

import com.elritix.data.comment.CommentDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.BehaviorSubject
import resource.Resource

/**
 * Posts a comment from the comment editor. The outcome reaches commentSubject: success with empty
 * data, or an error state with the server's code and description.
 */
class CommentEditViewModel(private val commentRepo: CommentDataRepository) : DisposableHolder(0) {

    val commentSubject = BehaviorSubject.create<Resource<Any?>>()

    /** A comment (type 1) on book [bookId]. */
    fun submitBookComment(bookId: Int, content: String) {
        addDisposable(
            commentRepo.sendComments(bookId, content, 1, null, null, null, null, null)
                .subscribe({ CommentEditSubmitSuccessHandler(this)(null) }, { CommentEditSubmitErrorHandler(this)(it) })
        )
    }

    /** A comment of [type] on chapter [chapterId] of book [bookId]. */
    fun submitChapterComment(type: Int, bookId: Int, chapterId: Int, content: String) {
        addDisposable(
            commentRepo.sendComments(bookId, content, type, chapterId, null, null, null, null)
                .subscribe({ CommentEditSubmitSuccessHandler2(this)(null) }, { CommentEditSubmitErrorHandler2(this)(it) })
        )
    }
}
