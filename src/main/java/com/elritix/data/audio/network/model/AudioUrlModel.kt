/*
 * Wraps an audio URL that the JSON carries under the key "default".
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioUrlModel(
    @Json(name = "default")
    val url: String = "",
) {
    override fun toString(): String = "AudioUrlModel(default=$url)"
}
