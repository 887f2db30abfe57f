/*
 * Chooses between cached and fresh end-of-chapter comments only when invoked, which is how
 * Single.defer in the repository uses it. It reads the cached JSON for the chapter and the time
 * stored for this chapter and endTime, then parses the JSON into comment models with the cache's
 * Moshi. Fresh models are returned as Comment objects; otherwise the call goes to
 * fetchChapterComments, which writes the cache again.
 */
package com.elritix.data.comment

import android.text.format.DateUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.elritix.data.comment.network.model.CommentModel
import comment.model.Comment
import com.elritix.data.commentcache.ChapterEndCommentCache
import app.util.TaggedDelegate
import io.reactivex.Single
import java.util.concurrent.Callable
import app.util3.BigIntArrays
import y6.ChapterApi

class ChapterCommentsCallable(
    val repository: CommentDataRepository,
    val chapterId: Int,
    val endTime: Int,
    val bookId: Int,
    val parentId: Int?,
) : Callable<Single<List<Comment>>> {
    override fun call(): Single<List<Comment>> {
        // These casts fail with ClassCastException if the store holds a different local delegate
        // or cache type.
        val cache = (repository.store.local as TaggedDelegate).commentCache as ChapterEndCommentCache
        val json = ChapterEndCommentCache.chapterStore(chapterId).decodeString(chapterId.toString())
        // With no cached JSON the time is 0, which isToday rejects, so the network path runs.
        val (time, comments) = if (json != null && json.isNotEmpty()) {
            val key = "chapter:$chapterId:end_comments_time:$endTime"
            val savedTime = ChapterApi.defaultStore().decodeLong(key)
            val moshi = cache.serializer.value as Moshi
            Pair<Long, List<CommentModel>?>(savedTime, moshi.adapter<List<CommentModel>>(Types.newParameterizedType(List::class.java, CommentModel::class.java)).fromJson(json))
        } else {
            Pair<Long, List<CommentModel>?>(0L, null)
        }
        // Cached comments are only used while they are from today and at most 30 minutes old.
        return if (DateUtils.isToday(time) &&
            time + 1800000L >= System.currentTimeMillis() &&
            comments != null
        ) {
            // A save at 10:00 that is read at 10:20 lands here, since 10:00 plus 1800000 ms is
            // 10:30; the same save read at 10:31 goes to the network.
            Single.just(comments.map {
                with(BigIntArrays) { it.toComment() }
            })
        } else {
            // This branch also runs when the cached JSON parsed to null.
            repository.fetchChapterComments(
                bookId, parentId, chapterId, endTime
            )
        }
    }
}
