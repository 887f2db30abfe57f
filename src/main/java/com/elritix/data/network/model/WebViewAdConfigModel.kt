/*
 * Holds a WebView ad setting: an enabled flag, a list of URLs, and a start and end time as Longs.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * A missing "enabled" key parses as false, and missing times parse as 0.
 */
@JsonClass(generateAdapter = true)
data class WebViewAdConfigModel(
    @Json(name = "enabled") val enabled: Boolean = false,
    @Json(name = "urls") val urls: List<String> = emptyList(),
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L
)

class WebViewAdConfigModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<WebViewAdConfigModel>(moshi, WebViewAdConfigModel::class.java)
