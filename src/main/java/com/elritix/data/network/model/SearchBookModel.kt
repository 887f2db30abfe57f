/*
 * Describes one book in search-style listings; SameAuthorBooksModel and SearchHotBookModel both
 * hold lists of it.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Every field has a default, so {"book_id": 7} decodes to bookId 7 with empty strings, zero
 * counts, score 0 and a null cover. The tags field is one String rather than a list, so any
 * splitting is left to whoever reads it.
 */
@JsonClass(generateAdapter = true)
data class SearchBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "intro") val intro: String = "",
    @Json(name = "class_name") val className: String = "",
    @Json(name = "label") val label: String = "",
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "word_count") val wordCount: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "tags") val tags: String = "",
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "score") val score: Float = 0f,
    @Json(name = "evaluation") val evaluation: String = ""
)

/**
 * The generic type and the class literal passed to ModelJsonAdapter must name the same model.
 */
class SearchBookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SearchBookModel>(moshi, SearchBookModel::class.java)
