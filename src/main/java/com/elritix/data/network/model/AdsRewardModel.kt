/*
 * Reads a reply made of only a numeric code and a message; a reply missing either key decodes to 0
 * or to an empty string.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class AdsRewardModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String = ""
)

class AdsRewardModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AdsRewardModel>(moshi, AdsRewardModel::class.java)
