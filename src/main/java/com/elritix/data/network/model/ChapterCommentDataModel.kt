/*
 * Two counters for a chapter, comment_count and paragraph_count, each 0 when the key is missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ChapterCommentDataModel(
    @Json(name = "comment_count") val commentCount: Int = 0,
    @Json(name = "paragraph_count") val paragraphCount: Int = 0
)

/**
 * Binds ModelJsonAdapter to ChapterCommentDataModel.
 */
class ChapterCommentDataModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ChapterCommentDataModel>(moshi, ChapterCommentDataModel::class.java)
