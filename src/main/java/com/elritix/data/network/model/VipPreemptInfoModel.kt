/*
 * Holds a preempt flag, an integer discount and a description. With keys missing, it reads as
 * preempt false, discount 0 and an empty description.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class VipPreemptInfoModel(
    @Json(name = "preempt") val preempt: Boolean = false,
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "desc") val desc: String = ""
)

class VipPreemptInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<VipPreemptInfoModel>(moshi, VipPreemptInfoModel::class.java)
