package com.lanmevia.i18n.app.ui.bookdetail

import androidx.lifecycle.ViewModel
import com.elritix.data.comment.CommentDataRepository
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import resource.Resource

/**
 * Submits a comment and reports what comes back on submitResult.
 */
class CommentEditNewViewModel(
    private val commentRepo: CommentDataRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val submitResult = BehaviorSubject.create<Resource<Any?>>()

    override fun onCleared() {
        disposables.clear()
    }

    fun submitComment(
        type: Int,
        bookId: Int,
        chapterId: Int,
        indexOfParagraph: Int,
        newComment: String
    ) {
        // The repository call takes the text before type and chapterId, and indexOfParagraph as
        // the position, unlike this method's parameters. Both callbacks forward into submitResult.
        val dispose = commentRepo.sendComments(bookId, newComment, type, chapterId, null, null, null, indexOfParagraph)
            .subscribe({ CommentEditNewSubmitSuccessHandler(this)(null) }, { CommentEditNewSubmitErrorHandler(this)(it) })
        disposables.add(dispose)
    }
}
