/*
 * A network model that holds one chapter's audio detail, read from audio_detail.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterAudioInfoModel(
    @Json(name = "audio_detail")
    val audioDetail: AudioInfoDetailModel
)
