/*
 * One shelf book as the server sends it. It holds the ids and titles of the reading chapter and
 * the latest chapter, an optional cover, an updated marker and an update time.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * cover is null when missing. updated is an Int rather than a Boolean, and updateTime is a Long,
 * so large time values fit.
 */
@JsonClass(generateAdapter = true)
data class CloudShelfModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    @Json(name = "last_chapter_id") val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "updated") val updated: Int = 0,
    @Json(name = "update_time") val updateTime: Long = 0L
)

/**
 * Adapter class for CloudShelfModel over ModelJsonAdapter.
 */
class CloudShelfModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<CloudShelfModel>(moshi, CloudShelfModel::class.java)
