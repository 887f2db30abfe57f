/*
 * Groups BookModel books with a total and a title; the total is read from the payload and is not
 * counted from books.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class UpdateBookListModel(
    @Json(name = "books") val books: List<BookModel> = emptyList(),
    @Json(name = "total") val total: Int = 0,
    @Json(name = "title") val title: String = ""
)

class UpdateBookListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<UpdateBookListModel>(moshi, UpdateBookListModel::class.java)
