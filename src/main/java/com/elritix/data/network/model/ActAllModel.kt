/*
 * One ActAllModel entry, read from snake_case JSON keys into camelCase properties. Every property
 * has a default, so a key the reply leaves out yields 0, 0L or an empty string.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ActAllModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "link") val link: String = "",
    @Json(name = "is_hot") val isHot: Int = 0,
    @Json(name = "desc") val desc: String = ""
)

/**
 * Built from a Moshi instance; it passes that instance and the model class to ModelJsonAdapter.
 */
class ActAllModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ActAllModel>(moshi, ActAllModel::class.java)
