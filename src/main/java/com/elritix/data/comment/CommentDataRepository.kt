/*
 * Reads and writes comments through the comment API created from the store's remote client.
 * Failures pass through ExceptionTransform, and network models become Comment objects via
 * toComment. Chapter-end comments are written to ChapterEndCommentCache on every successful fetch.
 * After the server accepts a like update, the cached comment is marked as liked. Only the two like
 * calls set the io scheduler; the others run wherever the caller subscribes.
 */
package com.elritix.data.comment

import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.PaginationModel
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.CommentPostModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import com.elritix.data.commentcache.ChapterEndCommentCache
import hg.CommentApi
import hg.CommentRemote
import app.util.TaggedDelegate
import app.model.CommentPage
import app.util3.BigIntArrays
import comment.model.Comment
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class CommentDataRepository(
    val store: Store
) {
    fun fetchChapterComments(
        bookId: Int,
        parentId: Int?,
        chapterId: Int,
        endTime: Int,
    ): Single<List<Comment>> {
        val remote = store.remote as CommentRemote
        val source: Single<PaginationModel<CommentModel>> = remote.client.create(CommentApi::class.java)
            .fetchComments(bookId, 2, 2, 0, 2, chapterId, 0, 1, 1, parentId)
        val transformed = source.compose(ExceptionTransform())
        val pageData = transformed.map { page: PaginationModel<CommentModel> ->
            page.data
        }
        // The raw models are saved before mapping, so the cache holds CommentModel lists, the type
        // ChapterCommentsCallable parses back. A failed request skips this step and leaves the
        // cache as it was.
        val saved = pageData.doOnSuccess { models: List<CommentModel> ->
            ((store.local as TaggedDelegate).commentCache as ChapterEndCommentCache)
                .saveChapterEndComments(chapterId, endTime, models)
        }
        return saved.map { models: List<CommentModel> ->
            models.map { with(BigIntArrays) { it.toComment() } }
        }
    }

    /**
     * The comments at the end of a chapter: today's cached ones when they are at most 30 minutes
     * old, else a fresh page (see [ChapterCommentsCallable]).
     */
    fun getChapterEndComments(chapterId: Int, endTime: Int, bookId: Int, parentId: Int?): Single<List<Comment>> =
        Single.defer(ChapterCommentsCallable(this, chapterId, endTime, bookId, parentId))

    fun getNewComments(
        bookId: Int,
        parentId: Int?,
        start: Int,
        chapterId: Int?,
        id: Int?,
        limit: Int
    ): Single<CommentPage<Comment>> {
        val remote = store.remote as CommentRemote
        // start and limit are passed through for paging; parentId, chapterId and id may be null.
        val source: Single<PaginationModel<CommentModel>> = remote.client.create(CommentApi::class.java)
            .fetchComments(bookId, parentId, 2, start, 15, chapterId, id, 1, limit, 0)
        val transformed = source.compose(ExceptionTransform())
        // The whole page goes to CommentPage.of, together with a block that converts the page's
        // models.
        return transformed.map { page: PaginationModel<CommentModel> ->
            CommentPage.of(page) { page.data.map { with(BigIntArrays) { it.toComment() } } }
        }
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
    ): Single<String> {
        val remote = store.remote as CommentRemote
        val source: Single<PostCommentResultModel> = remote.client.create(CommentApi::class.java)
            .postComment(
                CommentPostModel(
                    bookId, content, type, chapterId, parentId,
                    replyUserId, spoilerChapterId, position
                )
            )
        val transformed = source.compose(ExceptionTransform())
        // Only the message text of the post result reaches the caller.
        return transformed.map { result: PostCommentResultModel ->
            result.msg
        }
    }

    fun submitCommentLike(id: Int, isLike: Boolean): Single<String> {
        // "give" sets the like and "cancel" removes it; the call is subscribed on the io
        // scheduler.
        val scheduled: Single<MessageModel> = ((store.remote as CommentRemote).client.create(CommentApi::class.java))
            .likeComment(id, if (isLike) "give" else "cancel")
            .subscribeOn(Schedulers.io())
        val transformed = scheduled.compose(ExceptionTransform())
        return transformed.map { message: MessageModel ->
            message.message
        }
    }

    fun updateCommentLike(id: Int): Single<String> {
        val source: Single<MessageModel> = ((store.remote as CommentRemote).client.create(CommentApi::class.java))
            .updateLike(id)
        // This runs only when the server call succeeds, so the cache is marked liked only after
        // the server accepted the update. It returns the message unchanged for the next map.
        val updateCache = { message: MessageModel ->
            ((store.local as TaggedDelegate).commentCache as ChapterEndCommentCache)
                .updateCommentLike(id, true)
            message
        }
        // Runs on the io scheduler, so the cache write in updateCache happens on that scheduler
        // too.
        val scheduled: Single<MessageModel> = source.map(updateCache).subscribeOn(Schedulers.io())
        val transformed = scheduled.compose(ExceptionTransform())
        // Callers receive only the server's message text.
        return transformed.map { message: MessageModel ->
            message.message
        }
    }
}
