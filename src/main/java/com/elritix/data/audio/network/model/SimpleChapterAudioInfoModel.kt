/*
 * Holds one chapter's audio figures read from JSON by their @Json key names, and each field falls
 * back to 0 when its key is absent.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SimpleChapterAudioInfoModel(
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "play_time")
    val playTime: Int = 0,
    @Json(name = "size")
    val size: Int = 0,
    @Json(name = "audio_during")
    val audioDuring: Long = 0,
    @Json(name = "audio_size")
    val audioSize: Int = 0,
)
