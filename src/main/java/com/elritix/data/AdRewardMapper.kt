/*
 * Returns a no-argument AdReward for any AdRewardModel; none of the model's fields are read.
 */
package com.elritix.data

import app.model.AdReward
import com.elritix.data.network.model.AdRewardModel

internal object AdRewardMapper : (AdRewardModel) -> AdReward {
    override fun invoke(it: AdRewardModel): AdReward {
        return AdReward()
    }
}
