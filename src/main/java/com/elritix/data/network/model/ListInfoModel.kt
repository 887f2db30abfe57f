/*
 * Holds one list's id, title, intro and three counts: book_count, view_count and collect_count.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * ListDetailModel builds this with no arguments when list_info is absent, giving id 0, an empty
 * title and intro, and every count 0.
 */
@JsonClass(generateAdapter = true)
data class ListInfoModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "book_count") val bookCount: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "intro") val intro: String = "",
    @Json(name = "view_count") val viewCount: Int = 0,
    @Json(name = "collect_count") val collectCount: Int = 0
)

class ListInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ListInfoModel>(moshi, ListInfoModel::class.java)
