/*
 * Summarises a user's VIP state for display: the is_vip flag, level, day count, start and expiry
 * times, and title, description, icon and link strings.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * If keys are absent, is_vip stays false and both times stay 0, so an incomplete response reads as
 * a non-VIP user.
 */
@JsonClass(generateAdapter = true)
data class VIPInfoModel(
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "title") val title: String = "",
    @Json(name = "expire_time") val expireTime: Long = 0L,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "link") val link: String = "",
    @Json(name = "level") val level: Int = 0,
    @Json(name = "days") val days: Int = 0,
    @Json(name = "start_time") val startTime: Long = 0L
)

class VIPInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<VIPInfoModel>(moshi, VIPInfoModel::class.java)
