/*
 * A compact book entry with id, name, intro, author, optional cover, label and class name;
 * Recommend2Model holds it in both its books list and its items list.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * cover is the only nullable field; every other key falls back to 0 or an empty string.
 */
@JsonClass(generateAdapter = true)
data class Recommend2BookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "intro") val intro: String = "",
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "label") val label: String = "",
    @Json(name = "class_name") val className: String = ""
)

class Recommend2BookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<Recommend2BookModel>(moshi, Recommend2BookModel::class.java)
