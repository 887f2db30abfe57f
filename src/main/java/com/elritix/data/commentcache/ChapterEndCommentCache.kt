package com.elritix.data.commentcache

import y6.ChapterApi
import com.elritix.data.comment.network.model.CommentModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV
import com.lanmevia.i18n.app.EvbetorApp

class ChapterEndCommentCache(context: EvbetorApp) : ChapterApi(context) {

    val serializer = lazy {
        Moshi.Builder().build()
    }

    private val listAdapter by lazy {
        serializer.value.adapter<List<CommentModel>>(Types.newParameterizedType(List::class.java, CommentModel::class.java))
    }

    /**
     * Keeps the comments shown at the end of chapter [chapterId] and when they were fetched (see
     * ChapterCommentsCallable, which reads both back), and notes the chapter of each comment so a
     * later like can find it.
     */
    fun saveChapterEndComments(chapterId: Int, endTime: Int, models: List<CommentModel>) {
        chapterStore(chapterId).encode(chapterId.toString(), listAdapter.toJson(models))
        defaultStore().encode("chapter:$chapterId:end_comments_time:$endTime", System.currentTimeMillis())
        models.forEach { defaultStore().encode("comment:${it.id}:end_chapter", chapterId) }
    }

    /**
     * Marks comment [id] liked (or not) in the chapter-end comments it was cached with, counting
     * the vote in or out; a comment that was never cached is left alone.
     */
    fun updateCommentLike(id: Int, liked: Boolean) {
        val key = "comment:$id:end_chapter"
        if (!defaultStore().containsKey(key)) {
            return
        }
        val chapterId = defaultStore().decodeInt(key)
        val store = chapterStore(chapterId)
        val json = store.decodeString(chapterId.toString()) ?: return
        val models = listAdapter.fromJson(json) ?: return
        val vote = if (liked) 1 else 0
        val updated = models.map {
            // vipLevel carries the comment's is_vote flag and updateTime its vote_num.
            if (it.id == id && it.vipLevel != vote) {
                it.copy(vipLevel = vote, updateTime = it.updateTime + if (liked) 1 else -1)
            } else {
                it
            }
        }
        store.encode(chapterId.toString(), listAdapter.toJson(updated))
    }

    /**
     * Each book gets its own MMKV instance, so book 42 uses ID book:42:chapter:end_comment.
     */
    companion object {
        @JvmStatic
        fun mmkvForBook(bookId: Int): MMKV =
            MMKV.mmkvWithID("book:$bookId:chapter:end_comment")

        /** The store of one chapter's end comments, kept under the chapter id. */
        @JvmStatic
        fun chapterStore(chapterId: Int): MMKV = mmkvForBook(chapterId)

        @JvmStatic
        fun defaultStore(): MMKV = ChapterApi.defaultStore()
    }
}
