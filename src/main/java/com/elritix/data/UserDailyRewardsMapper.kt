/*
 * Maps network DailyRewardsModel to DailyRewards, passing its a and b fields positionally.
 */
package com.elritix.data

import com.elritix.data.network.model.DailyRewardsModel
import ih.DailyRewards

internal object UserDailyRewardsMapper : (DailyRewardsModel) -> DailyRewards {
    override fun invoke(detail: DailyRewardsModel) = DailyRewards(
        detail.a, detail.b
    )
}
