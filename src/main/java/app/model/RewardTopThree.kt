/*
 * Bundles up to a list of reward entries with the reward count as an Int and a separate string.
 */
package app.model

data class RewardTopThree(
        val list: List<domain.RewardTopThreeItem>,
        val rewardNum: Int,
        val fuzzyRewardNum: String
)
