/*
 * Wraps the list of preference classes found under the JSON key list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReadingPrefersModel(
    @Json(name = "list") val list: List<PreferModel> = emptyList()
)
