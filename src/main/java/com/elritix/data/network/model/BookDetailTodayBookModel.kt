/*
 * Pairs a title with an optional BookModel; book stays null when the reply omits it, so callers
 * have to check it before reading its fields.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BookDetailTodayBookModel(
    @Json(name = "book") val book: BookModel? = null,
    @Json(name = "title") val title: String = ""
)

class BookDetailTodayBookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BookDetailTodayBookModel>(moshi, BookDetailTodayBookModel::class.java)
