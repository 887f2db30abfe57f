/*
 * Groups trending search results as a title, a total and a list of SearchBookModel books.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The total is read from the payload rather than counted from books, so the two can differ.
 */
@JsonClass(generateAdapter = true)
data class SearchHotBookModel(
    @Json(name = "books") val books: List<SearchBookModel> = emptyList(),
    @Json(name = "title") val title: String = "",
    @Json(name = "total") val total: Int = 0
)

class SearchHotBookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SearchHotBookModel>(moshi, SearchHotBookModel::class.java)
