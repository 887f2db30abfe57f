package lib.core.data.repository

import io.reactivex.Flowable
import lib.core.data.model.AdConfig
import lib.core.data.model.AdReward

/**
 * The ad placements of the signed-in user and what happens to them: their configs, one more show
 * of a placement, and the reward for a watched ad.
 */
interface AdRepository {
    /** The stored placement configs; emits again whenever they change. */
    fun adConfigs(): Flowable<List<AdConfig>>

    /** Records one show of the placement of this page. */
    fun decrementShowNum(page: String)

    /** Asks the server for the reward of a watched ad. */
    fun getRewardByAd(adId: Int, rewardId: Int): Flowable<AdReward>
}
