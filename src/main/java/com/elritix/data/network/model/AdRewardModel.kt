/*
 * Holds an int code and a message string read from the reply. A missing key gives 0 or an empty
 * string.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class AdRewardModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String = ""
)

class AdRewardModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AdRewardModel>(moshi, AdRewardModel::class.java)
