package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class WelfareSignModel(
    @Json(name = "days") val days: Int = 0,
    @Json(name = "signed") val signed: Boolean = false
)

class WelfareSignModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<WelfareSignModel>(moshi, WelfareSignModel::class.java)
