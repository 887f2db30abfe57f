/*
 * Holds the user_id, nick, avatar, vip_level and level nested under user_info in ListDetailModel.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * vip_level and level are separate integers, and both are 0 when missing.
 */
@JsonClass(generateAdapter = true)
data class ListUserInfoModel(
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "nick") val nick: String = "",
    @Json(name = "avatar") val avatar: String = "",
    @Json(name = "vip_level") val vipLevel: Int = 0,
    @Json(name = "level") val level: Int = 0
)

class ListUserInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ListUserInfoModel>(moshi, ListUserInfoModel::class.java)
