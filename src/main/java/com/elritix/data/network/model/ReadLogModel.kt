/*
 * Records where reading stopped: the book and chapter ids, the chapter title, the position and the
 * read time. These five keys and types are the same as the first five of ReadLogItemModel.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ReadLogModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    @Json(name = "position") val position: Int = 0,
    @Json(name = "read_time") val readTime: Long = 0L
)

class ReadLogModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ReadLogModel>(moshi, ReadLogModel::class.java)
