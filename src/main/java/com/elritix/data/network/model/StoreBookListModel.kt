/*
 * Describes a store book list by its id, title, tags string, optional cover and intro, plus counts
 * of collects, books and views.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The cover may be null, and every count is an Int that reads 0 when its key is missing, so
 * {"book_count": 12} leaves collectCount and viewCount at 0.
 */
@JsonClass(generateAdapter = true)
data class StoreBookListModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "tags") val tags: String = "",
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "collect_count") val collectCount: Int = 0,
    @Json(name = "intro") val intro: String = "",
    @Json(name = "book_count") val bookCount: Int = 0,
    @Json(name = "view_count") val viewCount: Int = 0
)

class StoreBookListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<StoreBookListModel>(moshi, StoreBookListModel::class.java)
