/*
 * Builds the domain reward top-three from its network model by converting each item and carrying
 * the total and name across.
 */
package com.elritix.data

import com.elritix.data.network.model.RewardTopThreeModel
import domain.RewardTopThree
import domain.RewardTopThreeItem

object RewardTopThreeMapping : (RewardTopThreeModel) -> RewardTopThree {

    override fun invoke(model: RewardTopThreeModel): RewardTopThree =
        model.run {
            RewardTopThree(items.map {
                // Fields pass by position as user id, coins, nickname, avatar.
                RewardTopThreeItem(
                    it.userId,
                    it.coins,
                    it.nickname,
                    it.avatar
                )
            }, total, name)
        }
}
