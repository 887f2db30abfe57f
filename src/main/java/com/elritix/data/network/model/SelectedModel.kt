/*
 * Describes one curated entry. Its own id, title, description, link, type, sort and label sit
 * beside the id, name, author, intro, word count, status and cover of the book it points to.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The entry id and the book id come from separate keys, so {"id": 3, "book_id": 40} gives id 3 and
 * bookId 40. The sort value is stored as sent, and entries are not ordered by it here.
 */
@JsonClass(generateAdapter = true)
data class SelectedModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "link") val link: String = "",
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "sort") val sort: Int = 0,
    @Json(name = "label") val label: String = "",
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "intro") val intro: String = "",
    @Json(name = "word_count") val wordCount: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "cover") val cover: ImageModel? = null
)

class SelectedModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SelectedModel>(moshi, SelectedModel::class.java)
