/*
 * One recently collected book with its ids, descriptive text, optional cover, score, word count,
 * last chapter title and read time; RecentCollectModel lists these under books.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Of the fourteen fields, only cover is nullable; the rest fall back to 0, 0f or an empty string
 * when absent. word_count is an Int, so a count above 2147483647 makes parsing fail, while
 * read_time is a Long and does not.
 */
@JsonClass(generateAdapter = true)
data class RecentCollectBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "intro") val intro: String = "",
    @Json(name = "label") val label: String = "",
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "score") val score: Float = 0f,
    @Json(name = "class_name") val className: String = "",
    @Json(name = "word_count") val wordCount: Int = 0,
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    @Json(name = "read_time") val readTime: Long = 0L
)

class RecentCollectBookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<RecentCollectBookModel>(moshi, RecentCollectBookModel::class.java)
