package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BatchSubscribeCountModel(
    @Json(name = "number") val number: Int = 0
)

class BatchSubscribeCountModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BatchSubscribeCountModel>(moshi, BatchSubscribeCountModel::class.java)
