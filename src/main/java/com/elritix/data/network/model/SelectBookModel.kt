/*
 * Models one selectable book by its id, text fields, cover, status, word count, section and
 * whether it is collected.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The cover is nullable with a null default, so a missing or null "cover" leaves it null and
 * callers must check it before reading image data. The isCollected flag is false unless the
 * payload sets it.
 */
@JsonClass(generateAdapter = true)
data class SelectBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "intro") val intro: String = "",
    @Json(name = "word_count") val wordCount: Int = 0,
    @Json(name = "is_collected") val isCollected: Boolean = false,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "label") val label: String = ""
)

class SelectBookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SelectBookModel>(moshi, SelectBookModel::class.java)
