/*
 * A network model of one chapter's text and metadata, with the previous and next chapters nested
 * as the same type. Every field has a default, and utime maps to hash.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterDetailModel(
    val id: Int = 0,
    val name: String = "",
    val vip: Int = 0,
    @param:Json(name = "prev_chapter")
    val prevChapter: ChapterDetailModel? = null,
    @param:Json(name = "next_chapter")
    val nextChapter: ChapterDetailModel? = null,
    val content: String = "",
    @param:Json(name = "utime")
    val hash: Int = 0,
    @param:Json(name = "chapter_code")
    val chapterCode: Int = 0
)
