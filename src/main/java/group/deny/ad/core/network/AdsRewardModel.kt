package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The ad reward totals of the user (ads.reward).
 */
@JsonClass(generateAdapter = true)
data class AdsRewardModel(
    @Json(name = "total_reward") val totalReward: Int = 0,
    @Json(name = "today_reward") val todayReward: Int = 0,
)
