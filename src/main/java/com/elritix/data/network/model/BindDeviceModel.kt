/*
 * Reads a code and message pair, the same shape as AdsRewardModel and BindMessageModel; an absent
 * code reads as 0.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BindDeviceModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String = ""
)

class BindDeviceModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BindDeviceModel>(moshi, BindDeviceModel::class.java)
