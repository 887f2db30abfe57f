/*
 * Maps each reward record to a RewardDetail, copying the reward id, time, coin and premium costs,
 * book, and prize description; list order is kept.
 */
package com.elritix.data

import app.model.RewardDetail
import com.elritix.data.network.model.RewardDetailModel

object RewardDetailListMapper : (List<RewardDetailModel>) -> List<RewardDetail> {
    override fun invoke(data: List<RewardDetailModel>) = data.map {
        RewardDetail(
            it.rewardId,
            it.costTime,
            it.costCoin,
            it.costPremium,
            it.bookId,
            it.bookName,
            it.prizeDesc
        )
    }
}
