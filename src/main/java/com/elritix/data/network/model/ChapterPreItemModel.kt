/*
 * Holds only a chapter's id and title, each defaulting to 0 or empty when absent.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ChapterPreItemModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = ""
)

/**
 * Binds ModelJsonAdapter to ChapterPreItemModel with the given Moshi.
 */
class ChapterPreItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ChapterPreItemModel>(moshi, ChapterPreItemModel::class.java)
