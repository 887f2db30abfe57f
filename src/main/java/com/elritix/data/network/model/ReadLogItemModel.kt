/*
 * A reading history entry: the position reached in a chapter plus book details for display,
 * several of them stored under names that differ from their JSON keys.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Watch the renames when matching JSON: update_time fills bookUpdate, chapter_count fills
 * bookChapters and section_id fills section. section is the only nullable number and stays null,
 * not 0, when absent. The first five fields match ReadLogModel key for key.
 */
@JsonClass(generateAdapter = true)
data class ReadLogItemModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    @Json(name = "position") val position: Int = 0,
    @Json(name = "read_time") val readTime: Long = 0L,
    // The book read, as the history list shows it.
    @Json(name = "name") val bookName: String = "",
    @Json(name = "chapter_code") val chapterCode: Int = 0,
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "section_id") val section: Int? = null,
    @Json(name = "update_time") val bookUpdate: Long = 0L,
    @Json(name = "last_chapter_code") val lastChapterCode: Int = 0,
    @Json(name = "class_name") val className: String = "",
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "chapter_count") val bookChapters: Int = 0
)

class ReadLogItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ReadLogItemModel>(moshi, ReadLogItemModel::class.java)
