/*
 * One reward record: its id, the coin and premium spent, the cost time, the book it concerns by id
 * and name, and a prize description.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * cost_time is a Long while the two cost amounts are Int; every key has a default, so a record
 * without prize_desc still parses with an empty description.
 */
@JsonClass(generateAdapter = true)
data class RewardDetailModel(
    @Json(name = "reward_id") val rewardId: Int = 0,
    @Json(name = "cost_coin") val costCoin: Int = 0,
    @Json(name = "cost_premium") val costPremium: Int = 0,
    @Json(name = "cost_time") val costTime: Long = 0L,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "prize_desc") val prizeDesc: String = ""
)

class RewardDetailModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<RewardDetailModel>(moshi, RewardDetailModel::class.java)
