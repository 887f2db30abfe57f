/*
 * Holds one text entry tied to a chapter by chapterId, with its own id and a weight. Absent keys
 * give 0 or an empty string.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * weight is only stored here, and nothing in this class orders entries by it.
 */
@JsonClass(generateAdapter = true)
data class ChapterAuthorWordModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "content") val content: String = "",
    @Json(name = "weight") val weight: Int = 0
)

/**
 * Adapter class for ChapterAuthorWordModel.
 */
class ChapterAuthorWordModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ChapterAuthorWordModel>(moshi, ChapterAuthorWordModel::class.java)
