/*
 * Describes a theme entry by its id, name, start and end time and config string.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The config is kept as one opaque string and is not parsed here; the times are Long and read 0
 * when missing.
 */
@JsonClass(generateAdapter = true)
data class ThemeConfigModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "config") val config: String = ""
)

class ThemeConfigModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ThemeConfigModel>(moshi, ThemeConfigModel::class.java)
