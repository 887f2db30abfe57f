/*
 * One user entry with a numeric user id, a nickname and an avatar; coins is held as a string, not
 * a number, so its text is kept exactly as received.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class RewardTopThreeItemModel(
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "coins") val coins: String = "",
    @Json(name = "nickname") val nickname: String = "",
    @Json(name = "avatar") val avatar: String = ""
)

class RewardTopThreeItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<RewardTopThreeItemModel>(moshi, RewardTopThreeItemModel::class.java)
