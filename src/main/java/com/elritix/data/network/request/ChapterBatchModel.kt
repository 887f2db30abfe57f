/*
 * Names one book and a set of its chapter ids, with an auto-subscribe flag and an integer type,
 * for a batch chapter request.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * chapterIds is an IntArray, so equals and hashCode on two requests compare it by reference, not
 * element by element.
 */
@JsonClass(generateAdapter = true)
data class ChapterBatchModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_ids") val chapterIds: IntArray = IntArray(0),
    @Json(name = "auto_subscribe") val autoSubscribe: Boolean = false,
    @Json(name = "type") val type: Int = 0
)

class ChapterBatchModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ChapterBatchModel>(moshi, ChapterBatchModel::class.java)
