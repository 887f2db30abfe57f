/*
 * Wraps an IntArray of ids under "ids". The default is an empty array, which is written as [].
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class DLBatchMessageModel(
    @Json(name = "ids") val ids: IntArray = IntArray(0)
)

class DLBatchMessageModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<DLBatchMessageModel>(moshi, DLBatchMessageModel::class.java)
