/*
 * Groups a titled recommendation block that holds SelectedModel items and BookModel books as two
 * separate lists.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Each list defaults to empty on its own, so a payload can fill one, both or neither.
 */
@JsonClass(generateAdapter = true)
data class SelectedRecommendModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "items") val items: List<SelectedModel> = emptyList(),
    @Json(name = "books") val books: List<BookModel> = emptyList()
)

class SelectedRecommendModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SelectedRecommendModel>(moshi, SelectedRecommendModel::class.java)
