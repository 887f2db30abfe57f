/*
 * Loads one page of a book's comments from the repository and publishes it as a Resource2 into
 * resultSubject, which replays the latest result to each new subscriber.
 */
package com.evbetor.app.ui.comment

import com.evbetor.app.domain.ResourceState
import h.a.a.a.BaseViewModel
import h.a.a.h.Resource2
import comment.model.Comment
import com.elritix.data.comment.CommentDataRepository
import io.reactivex.subjects.BehaviorSubject

class CommentListViewModel(private val type: Int,
                           private val bookId: Int,
                           val commentRepo: CommentDataRepository)
    : BaseViewModel() {
    val resultSubject = BehaviorSubject.create<Resource2<List<Comment>>>()

    fun requestCommentList(page: Int) {
        // Type 0 asks for the list with last argument 1 and any other type with 2, e.g. type 1
        // gives 2.
        val source = if (type != 0) {
            commentRepo.getNewComments(bookId,
                    null,
                    page,
                    null,
                    null,
                    2).map { it.items }
        } else {
            commentRepo.getNewComments(bookId,
                    null,
                    page,
                    null,
                    null,
                    1).map { it.items }
        }
        val single = source.map { Resource2(it) }
                .onErrorReturn { Resource2(ResourceState.ERROR, message = "获取评论列表失败") }
        addDisposable(single.subscribe(resultSubject::onNext, Throwable::printStackTrace))
    }
}
