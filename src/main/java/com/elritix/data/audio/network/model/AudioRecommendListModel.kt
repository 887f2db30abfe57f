/*
 * Wraps a list of book entries with a position number; both take defaults when absent from the
 * JSON.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioRecommendListModel(
    @Json(name = "list")
    val list: List<AudioOtherBookModel> = listOf(),
    @Json(name = "pos_id")
    val posId: Int = 0
)
