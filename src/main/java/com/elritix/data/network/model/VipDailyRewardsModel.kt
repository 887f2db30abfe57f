/*
 * Holds the coin and premium amounts, the day count and the integer status of a VIP daily reward.
 * Each one defaults to 0 when its key is missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class VipDailyRewardsModel(
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "days") val days: Int = 0,
    @Json(name = "status") val status: Int = 0
)

class VipDailyRewardsModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<VipDailyRewardsModel>(moshi, VipDailyRewardsModel::class.java)
