/*
 * Decodes the books of one author: the author as an AuthorModel, the books as SearchBookModel
 * entries, a total and a title.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * When "author" is missing, the author is built from AuthorModel's no-argument defaults, so
 * callers can read it without a null check.
 */
@JsonClass(generateAdapter = true)
data class SameAuthorBooksModel(
    @Json(name = "author") val author: AuthorModel = AuthorModel(),
    @Json(name = "books") val books: List<SearchBookModel> = emptyList(),
    @Json(name = "total") val total: Int = 0,
    @Json(name = "title") val title: String = ""
)

class SameAuthorBooksModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SameAuthorBooksModel>(moshi, SameAuthorBooksModel::class.java)
