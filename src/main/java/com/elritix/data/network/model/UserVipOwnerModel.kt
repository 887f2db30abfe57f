/*
 * Carries a user's VIP ownership record: status flags, product, price and level data, display
 * text, and three Long times under "expire_time", "start_time" and "vip_deadline".
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * "auto_renew" and "vip_first" are read as strings, not Booleans like "is_vip" and "is_trial". A
 * JSON boolean under those keys therefore fails to parse, and missing keys give "".
 */
@JsonClass(generateAdapter = true)
data class UserVipOwnerModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "expire_time") val expireTime: Long = 0L,
    @Json(name = "auto_renew") val autoRenew: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "badge") val badge: String = "",
    @Json(name = "product_id") val productId: Int = 0,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "level") val level: Int = 0,
    @Json(name = "is_trial") val isTrial: Boolean = false,
    @Json(name = "currency") val currency: String = "",
    @Json(name = "days") val days: Int = 0,
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "vip_deadline") val vipDeadline: Long = 0L,
    @Json(name = "vip_first") val vipFirst: String = ""
)

class UserVipOwnerModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<UserVipOwnerModel>(moshi, UserVipOwnerModel::class.java)
