/*
 * Groups the reader's currency counts, VIP level, ticket and point counts and user id from a
 * chapter reply. balance and coupon are kept as text rather than numbers.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Read as the nullable "balance" object of ChapterDetailNewModel. Every property here falls back
 * to 0 or an empty string when its key is missing.
 */
@JsonClass(generateAdapter = true)
data class ChapterBalanceModel(
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "dedicated_premium") val dedicatedPremium: Int = 0,
    @Json(name = "vip_level") val vipLevel: Int = 0,
    @Json(name = "ticket") val ticket: Int = 0,
    @Json(name = "point") val point: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "balance") val balance: String = "",
    @Json(name = "coupon") val coupon: String = ""
)

/**
 * Adapter class for ChapterBalanceModel over ModelJsonAdapter.
 */
class ChapterBalanceModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ChapterBalanceModel>(moshi, ChapterBalanceModel::class.java)
