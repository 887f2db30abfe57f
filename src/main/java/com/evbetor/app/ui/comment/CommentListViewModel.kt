package com.evbetor.app.ui.comment

import com.evbetor.app.domain.ResourceState
import h.a.a.a.BaseViewModel
import h.a.a.h.Resource2
import h.q.d.a.Comment
import h.q.d.b.CommentRepo
import io.reactivex.subjects.BehaviorSubject

class CommentListViewModel(private val type: Int,
                           private val bookId: Int,
                           val commentRepo: CommentRepo)
    : BaseViewModel() {
    val resultSubject = BehaviorSubject.create<Resource2<List<Comment>>>()

    fun requestCommentList(page: Int) {
        // Type 0 uses the query with 1. Any other type uses the one with 2.
        val source = if (type != 0) {
            commentRepo.getCommentList(bookId,
                    null,
                    2,
                    page,
                    null)
        } else {
            commentRepo.getCommentList(bookId,
                    null,
                    1,
                    page,
                    null)
        }
        val single = source.map { Resource2(it) }
                .onErrorReturn { Resource2(ResourceState.ERROR, message = "获取评论列表失败") }
        addDisposable(single.subscribe(resultSubject::onNext, Throwable::printStackTrace))
    }
}
