/*
 * Maps an AdsRewardModel to an AdsReward and carries over only its code field.
 */
package com.elritix.data

import com.elritix.data.network.model.AdsRewardModel
import entity.AdsReward

private object AdsRewardMapper : (AdsRewardModel) -> AdsReward {
    override fun invoke(t: AdsRewardModel): AdsReward {
        return AdsReward(t.code)
    }
}
