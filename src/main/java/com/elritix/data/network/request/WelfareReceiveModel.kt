/*
 * Lists the ids to receive as a JSON array under "ids". An empty list is written as [].
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class WelfareReceiveModel(
    @Json(name = "ids") val ids: List<Int> = emptyList()
)

class WelfareReceiveModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<WelfareReceiveModel>(moshi, WelfareReceiveModel::class.java)
