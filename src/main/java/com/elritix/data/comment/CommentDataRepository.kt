package com.elritix.data.comment

import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.Function1Adapter
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.PaginationModel
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.SingleErrorTransform
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.CommentPostModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import com.elritix.data.commentcache.ChapterEndCommentCache
import hg.CommentApi
import hg.CommentRemote
import app.util.TaggedDelegate
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f_2
import io.reactivex.internal.operators.single.i_2
import mi.SingleSource
import vi.SchedulerProvider
import app.util3.BigIntArrays

class CommentDataRepository(
    val store: Store
) {
    /**
     * Loads the comments for the end of a chapter, stores the raw models in the chapter-end cache,
     * and returns them mapped to comment entities.
     */
    fun fetchChapterComments(
        bookId: Int,
        parentId: Int?,
        chapterId: Int,
        endTime: Int,
    ): f_2 {
        val remote = store.remote as CommentRemote
        val source: SingleSource<PaginationModel<CommentModel>> = remote.client.create(CommentApi::class.java)
            .fetchComments(bookId, 2, 2, 0, 2, chapterId, 0, 1, 1, parentId)
        val transformer: Lazy<*> = ExceptionTransform.transformer
        val transformed = AppUtils.applyTransform(source, source) as SingleSource<*>
        val pageData = f_2(transformed, Function1Adapter(16, { page: PaginationModel<CommentModel> ->
            page.data
        }), 2)
        // Stores the unmapped models under chapterId and endTime, then passes the same list on.
        // ChapterCommentsCallable later reads this cache.
        val saved = e_2(pageData, Function1Adapter(17, { models: List<CommentModel> ->
            ((store.local as TaggedDelegate).commentCache as ChapterEndCommentCache)
                .saveChapterEndComments(chapterId, endTime, models)
            SingleSource.just(models)
        }), 1)
        return f_2(saved, Function1Adapter(18, { models: List<CommentModel> ->
            models.map { BigIntArrays.toComment(it) }
        }), 2)
    }

    /**
     * Returns one page of comments with its pagination data, with each CommentModel converted to a
     * comment entity.
     */
    fun getNewComments(
        bookId: Int,
        parentId: Int?,
        start: Int,
        chapterId: Int?,
        id: Int?,
        limit: Int
    ): f_2 {
        val remote = store.remote as CommentRemote
        // The page size and limit come from the caller. parentId here goes in the second argument
        // position.
        val source: SingleSource<PaginationModel<CommentModel>> = remote.client.create(CommentApi::class.java)
            .fetchComments(bookId, parentId, 2, start, 15, chapterId, id, 1, limit, 0)
        val transformer: Lazy<*> = ExceptionTransform.transformer
        val transformed = AppUtils.applyTransform(source, source) as SingleSource<*>
        return f_2(transformed, Function1Adapter(23, { page: PaginationModel<CommentModel> ->
            page.toPaginationEntity { BigIntArrays.toComment(it) }
        }), 2)
    }

    fun sendComments(
        bookId: Int,
        content: String,
        type: Int,
        chapterId: Int?,
        parentId: Int?,
        replyUserId: Int?,
        spoilerChapterId: Int?,
        position: Int?
    ): f_2 {
        val remote = store.remote as CommentRemote
        val source: SingleSource<PostCommentResultModel> = remote.client.create(CommentApi::class.java)
            .postComment(
                CommentPostModel(
                    bookId, content, type, chapterId, parentId,
                    replyUserId, spoilerChapterId, position
                )
            )
        val transformer: Lazy<*> = ExceptionTransform.transformer
        val transformed = AppUtils.applyTransform(source, source) as SingleSource<*>
        // Only the result's msg reaches the caller; the rest of PostCommentResultModel is dropped.
        return f_2(transformed, Function1Adapter(21, { result: PostCommentResultModel ->
            result.msg
        }), 2)
    }

    /**
     * true sends the "give" action and false sends "cancel".
     */
    fun submitCommentLike(id: Int, isLike: Boolean): f_2 {
        val scheduled: i_2 = ((store.remote as CommentRemote).client.create(CommentApi::class.java))
            .likeComment(id, if (isLike) "give" else "cancel")
            .subscribeOn(SchedulerProvider.scheduler)
        val transformer: Lazy<*> = ExceptionTransform.transformer
        val transformed = SingleErrorTransform().apply(scheduled) as SingleSource<*>
        return f_2(transformed, Function1Adapter(22, { message: MessageModel ->
            message.message
        }), 2)
    }

    fun updateCommentLike(id: Int): f_2 {
        val source: SingleSource<MessageModel> = ((store.remote as CommentRemote).client.create(CommentApi::class.java))
            .updateLike(id)
        // After the server replies, the cached comment is flagged as liked, whatever the reply's
        // message says.
        val updateCache = Function1Adapter(19, { message: MessageModel ->
            ((store.local as TaggedDelegate).commentCache as ChapterEndCommentCache)
                .updateCommentLike(id, true)
            message
        })
        // Runs on SchedulerProvider.scheduler, so the cache write in updateCache happens on that
        // scheduler too.
        val scheduled: i_2 = d_2(source, 2, updateCache).subscribeOn(SchedulerProvider.scheduler)
        val transformer: Lazy<*> = ExceptionTransform.transformer
        val transformed = SingleErrorTransform().apply(scheduled) as SingleSource<*>
        return f_2(transformed, Function1Adapter(20, { message: MessageModel ->
            message.message
        }), 2)
    }
}
