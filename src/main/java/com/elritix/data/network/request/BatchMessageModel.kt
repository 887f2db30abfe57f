/*
 * Wraps a list of integer ids written under the "ids" key. With no ids given, it serializes as an
 * empty array.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BatchMessageModel(
    @Json(name = "ids") val ids: List<Int> = emptyList()
)

class BatchMessageModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BatchMessageModel>(moshi, BatchMessageModel::class.java)
