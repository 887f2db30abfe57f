/*
 * Names the platform string, under "platform", for an SNS request. It is empty by default.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class SnsModel(
    @Json(name = "platform") val platform: String = ""
)

class SnsModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SnsModel>(moshi, SnsModel::class.java)
