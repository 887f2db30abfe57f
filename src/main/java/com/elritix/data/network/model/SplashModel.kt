/*
 * Describes a splash entry with an id, an image, a link and a start and end time held as Long
 * values.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * When no keys are present it decodes to id 0, an empty image and link, and both times 0.
 */
@JsonClass(generateAdapter = true)
data class SplashModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "image") val image: String = "",
    @Json(name = "link") val link: String = "",
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L
)

class SplashModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SplashModel>(moshi, SplashModel::class.java)
