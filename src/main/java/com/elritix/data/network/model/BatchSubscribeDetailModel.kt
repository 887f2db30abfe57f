/*
 * Reports a batch subscription for one book: its id and name, how many chapters (chapter_num) and
 * a cost_time Long, each defaulting to zero or empty.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BatchSubscribeDetailModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_num") val chapterNum: Int = 0,
    @Json(name = "cost_time") val costTime: Long = 0L,
    @Json(name = "book_name") val bookName: String = ""
)

class BatchSubscribeDetailModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BatchSubscribeDetailModel>(moshi, BatchSubscribeDetailModel::class.java)
