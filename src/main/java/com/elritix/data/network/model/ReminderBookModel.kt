/*
 * One book with update details, its author and an optional cover.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * chapters is held as a string rather than a number, next to the integer last_chapter_id.
 * update_status and status are separate Int fields, each 0 when absent. cover is the only nullable
 * field, and score is a Float.
 */
@JsonClass(generateAdapter = true)
data class ReminderBookModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "chapters") val chapters: String = "",
    @Json(name = "update_status") val updateStatus: Int = 0,
    @Json(name = "last_chapter_id") val lastChapterId: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "author") val author: String = "",
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "score") val score: Float = 0f
)

class ReminderBookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ReminderBookModel>(moshi, ReminderBookModel::class.java)
