/*
 * Holds an event's id, type, url, title and params. params stays a raw string and is not split
 * into fields here.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class DeeplinkEventModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "url") val url: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "params") val params: String = ""
)

/**
 * Adapter class for DeeplinkEventModel over ModelJsonAdapter.
 */
class DeeplinkEventModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<DeeplinkEventModel>(moshi, DeeplinkEventModel::class.java)
