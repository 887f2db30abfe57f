/*
 * Holds a title and a list of BookModel, the same shape as BookRecommendModel; a reply without
 * books yields an empty list, not null.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BookEndRelationModel(
    @Json(name = "books") val books: List<BookModel> = emptyList(),
    @Json(name = "title") val title: String = ""
)

class BookEndRelationModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BookEndRelationModel>(moshi, BookEndRelationModel::class.java)
