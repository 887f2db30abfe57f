package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/** A book in a shelf sync request: id, when it was added, the chapter read, last update (s). */
@JsonClass(generateAdapter = true)
data class BookShelfSyncBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "add_time") val addTime: Long = 0L,
    @Json(name = "read_chapter_id") val readChapterId: Int = 0,
    @Json(name = "update_time") val updateTime: Long = 0L
)

class BookShelfSyncBookModelJsonAdapter(moshi: Moshi) :
    ModelJsonAdapter<BookShelfSyncBookModel>(moshi, BookShelfSyncBookModel::class.java)
