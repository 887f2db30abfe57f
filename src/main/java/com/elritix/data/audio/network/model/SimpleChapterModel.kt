/*
 * Describes one chapter read from JSON, with optional nested video and audio info; missing keys
 * fall back to 0, an empty title, or null.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SimpleChapterModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "vip")
    val vip: Int = 0,
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "utime")
    val utime: Int = 0,
    @Json(name = "video_info")
    val videoInfo: SimpleChapterVideoInfoModel? = null,
    @Json(name = "audio_info")
    val audioInfo: SimpleChapterAudioInfoModel? = null,
)
