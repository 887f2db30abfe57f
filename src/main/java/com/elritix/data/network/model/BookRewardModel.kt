/*
 * One record of a reward given to a book: the giving user's id, nickname, avatar and VIP level, a
 * message, the reward_num amount and a gift id, stamped with a Long time.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BookRewardModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "time") val time: Long = 0L,
    @Json(name = "user_nick") val userNick: String = "",
    @Json(name = "user_avatar") val userAvatar: String = "",
    @Json(name = "message") val message: String = "",
    @Json(name = "reward_num") val rewardNum: Int = 0,
    @Json(name = "vip_level") val vipLevel: Int = 0,
    @Json(name = "gift_id") val giftId: Int = 0
)

class BookRewardModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BookRewardModel>(moshi, BookRewardModel::class.java)
