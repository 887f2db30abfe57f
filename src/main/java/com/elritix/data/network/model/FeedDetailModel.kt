/*
 * Holds an id, text content and a time value; time is a Long, so values beyond the Int range still
 * fit, and a missing key gives 0.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class FeedDetailModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "content") val content: String = "",
    @Json(name = "time") val time: Long = 0L
)

class FeedDetailModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<FeedDetailModel>(moshi, FeedDetailModel::class.java)
