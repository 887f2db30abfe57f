package com.elritix.data.commentcache

import y6.ChapterApi
import com.squareup.moshi.Moshi
import com.tencent.mmkv.MMKV
import com.lanmevia.i18n.app.EvbetorApp

class ChapterEndCommentCache(context: EvbetorApp) : ChapterApi(context) {

    val serializer = lazy {
        Moshi.Builder().build()
    }

    /**
     * Each book gets its own MMKV instance, so book 42 uses ID book:42:chapter:end_comment.
     */
    companion object {
        @JvmStatic
        fun mmkvForBook(bookId: Int): MMKV =
            MMKV.mmkvWithID("book:$bookId:chapter:end_comment")
    }
}
