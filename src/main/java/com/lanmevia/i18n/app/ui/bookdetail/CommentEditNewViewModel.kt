package com.lanmevia.i18n.app.ui.bookdetail

import androidx.lifecycle.ViewModel
import com.elritix.data.comment.CommentDataRepository
import io.reactivex.subjects.BehaviorSubject

/**
 * Submits a comment and reports what comes back on submitResult.
 */
class CommentEditNewViewModel(
    private val commentRepo: CommentDataRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val submitResult = BehaviorSubject.create<Any>()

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
        // The repository call takes type after chapterId, and the text before indexOfParagraph,
        // unlike this method's parameters. Both callbacks forward into submitResult.
        val dispose = io.reactivex.internal.operators.single.e_2(
            io.reactivex.internal.operators.single.e_2(
                androidx.work.impl.model.BehaviorSubject.m(
                    commentRepo,
                    bookId,
                    chapterId,
                    type,
                    newComment,
                    indexOfParagraph
                ),
                RxFunction1Adapter<Any, Unit>(21) { submitResult.onNext(it) },
                1
            ),
            RxFunction1Adapter<Any, Unit>(22) { submitResult.onNext(it) },
            0
        ).f()
        disposables.add(dispose)
    }
}
