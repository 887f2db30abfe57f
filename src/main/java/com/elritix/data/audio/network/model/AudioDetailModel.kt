/*
 * Holds one audio entry's URL object, duration and size as decoded from JSON, each defaulting when
 * its key is absent.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioDetailModel(
    @Json(name = "audio_url") val audioUrl: AudioUrlModel? = null,
    @Json(name = "audio_during") val audioDuring: Int = 0,
    @Json(name = "audio_size") val audioSize: Int = 0
)
