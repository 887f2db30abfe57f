/*
 * One ActQuickModel value inside the data map, read from snake_case keys. show is a JSON boolean
 * and the times are Longs. Each missing key falls back to false, 0, 0L or an empty string.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ActQuickModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "reward_num") val rewardNum: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "show") val show: Boolean = false,
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L
)

class ActQuickModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ActQuickModel>(moshi, ActQuickModel::class.java)
