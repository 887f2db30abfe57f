/*
 * Describes a chapter with its book id, content and price fields. Its neighbours are held through
 * prev and next as nested objects of the same type.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * prev and next nest ChapterDetailModel recursively, so each may carry its own prev and next. A
 * missing or null key gives null.
 */
@JsonClass(generateAdapter = true)
data class ChapterDetailModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "prev") val prev: ChapterDetailModel? = null,
    @Json(name = "next") val next: ChapterDetailModel? = null,
    @Json(name = "content") val content: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "vip") val vip: Int = 0,
    @Json(name = "charge_status") val chargeStatus: Int = 0
)

/**
 * Adapter class for ChapterDetailModel.
 */
class ChapterDetailModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ChapterDetailModel>(moshi, ChapterDetailModel::class.java)
