package group.deny.ad.core.network

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * What watching an ad to the end earned: the coins granted and any bonus.
 */
@JsonClass(generateAdapter = true)
data class AdRewardModel(
    @Json(name = "reward") val reward: Int = 0,
    @Json(name = "bonus") val bonus: Int = 0,
    @Json(name = "message") val message: String = "",
) {
    fun mapData(): AdReward = AdReward(reward, bonus, message)
}

/**
 * An ad reward as the app uses it.
 */
data class AdReward(
    val amount: Int,
    val bonusAmount: Int,
    val message: String,
)

class AdRewardModelJsonAdapter(moshi: Moshi) :
    ModelJsonAdapter<AdRewardModel>(moshi, AdRewardModel::class.java)
