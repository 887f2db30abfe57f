/*
 * Maps network VipDailyRewardsModel to VipDailyRewards, passing fields a through d positionally in
 * constructor order.
 */
package com.elritix.data

import com.elritix.data.network.model.VipDailyRewardsModel
import ih.VipDailyRewards

internal object VipDailyRewardsMapper : (VipDailyRewardsModel) -> VipDailyRewards {
    override fun invoke(detail: VipDailyRewardsModel) = VipDailyRewards(
        detail.a, detail.b, detail.c, detail.d
    )
}
