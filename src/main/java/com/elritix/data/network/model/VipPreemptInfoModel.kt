package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class VipPreemptInfoModel(
    @Json(name = "preempt") val a: Boolean = false,
    @Json(name = "discount") val b: Int = 0,
    @Json(name = "desc") val c: String = ""
)

class VipPreemptInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<VipPreemptInfoModel>(moshi, VipPreemptInfoModel::class.java)
