/*
 * Holds a title and a list of BookModel books; the list is empty when "books" is missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class TopicRecommendModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "books") val books: List<BookModel> = emptyList()
)

class TopicRecommendModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<TopicRecommendModel>(moshi, TopicRecommendModel::class.java)
