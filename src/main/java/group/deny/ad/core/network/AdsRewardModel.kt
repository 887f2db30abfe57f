/*
 * Decodes the user's total and today's ad reward counts. Either key missing from the reply reads
 * as 0, so a missing key looks the same as a real zero.
 */
package group.deny.ad.core.network

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The ad reward totals of the user (ads.reward).
 */
@JsonClass(generateAdapter = true)
data class AdsRewardModel(
    @Json(name = "total_reward") val totalReward: Int = 0,
    @Json(name = "today_reward") val todayReward: Int = 0,
)

class AdsRewardModelJsonAdapter(moshi: Moshi) :
    ModelJsonAdapter<AdsRewardModel>(moshi, AdsRewardModel::class.java)
