/*
 * Reads a key, a chapter list, an optional BookModel and a total from one JSON object.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Only book is nullable, so callers must check it; the other three fall back to an empty string,
 * an empty list or zero.
 */
@JsonClass(generateAdapter = true)
data class EndPageBookModel(
    @Json(name = "key") val key: String = "",
    @Json(name = "chapters") val chapters: List<EndPageChapterModel> = emptyList(),
    @Json(name = "book") val book: BookModel? = null,
    @Json(name = "total") val total: Int = 0
)

class EndPageBookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<EndPageBookModel>(moshi, EndPageBookModel::class.java)
