package app.model

/**
 * rewardNum and fuzzyRewardNum are separate fields, neither derived from the other here.
 */
data class RewardTopThree(
        val list: ArrayList<Any>,
        val rewardNum: Int,
        val fuzzyRewardNum: String
)
