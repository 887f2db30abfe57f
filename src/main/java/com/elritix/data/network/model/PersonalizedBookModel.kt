/*
 * Describes one book with twelve keys: ids and counts as Int, several text fields, an optional
 * ImageModel cover and a nested PersonalizedChapterPreModel.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * cover is nullable while chapterPre is not. Without chapter_pre, the property holds a
 * PersonalizedChapterPreModel whose four slots are all built with no arguments, and word_count and
 * read_count read as 0.
 */
@JsonClass(generateAdapter = true)
data class PersonalizedBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "chapter_pre") val chapterPre: PersonalizedChapterPreModel = PersonalizedChapterPreModel(),
    @Json(name = "intro") val intro: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "category") val category: String = "",
    @Json(name = "subcategory") val subcategory: String = "",
    @Json(name = "label") val label: String = "",
    @Json(name = "badge") val badge: String = "",
    @Json(name = "word_count") val wordCount: Int = 0,
    @Json(name = "read_count") val readCount: Int = 0
)

class PersonalizedBookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PersonalizedBookModel>(moshi, PersonalizedBookModel::class.java)
