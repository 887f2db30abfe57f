/*
 * Holds a chapter's video details read from JSON; the ids default to 0 and the cover string to
 * empty when their keys are absent.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SimpleChapterVideoInfoModel(
    @Json(name = "video_id")
    val videoId: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "video_cover")
    val videoCover: String = "",
)
