/*
 * Holds a title and a list of BookModel; it has the same keys as BookEndRelationModel but its own
 * class and adapter, so the two can change separately.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BookRecommendModel(
    @Json(name = "books") val books: List<BookModel> = emptyList(),
    @Json(name = "title") val title: String = ""
)

class BookRecommendModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BookRecommendModel>(moshi, BookRecommendModel::class.java)
