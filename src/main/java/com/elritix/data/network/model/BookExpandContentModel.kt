/*
 * Carries one block of extra book text: an id, a title and its content string, each defaulting to
 * 0 or empty when the reply leaves it out.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BookExpandContentModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "content") val content: String = ""
)

class BookExpandContentModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BookExpandContentModel>(moshi, BookExpandContentModel::class.java)
