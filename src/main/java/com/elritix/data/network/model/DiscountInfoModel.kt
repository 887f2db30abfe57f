/*
 * A discount value with a title, description and an expiry time held as a Long.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * expireTime is 0 when absent, and its unit is not set here.
 */
@JsonClass(generateAdapter = true)
data class DiscountInfoModel(
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "expire_time") val expireTime: Long = 0L
)

/**
 * Adapter class for DiscountInfoModel.
 */
class DiscountInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<DiscountInfoModel>(moshi, DiscountInfoModel::class.java)
