/*
 * Builds a domain reward ranking from a network fan-rank list. Each entry is converted with
 * BenefitsMapper, while totalCount and rank are copied unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.FanRanksListModel
import domain.BookRewardRanking
import netmapper.BenefitsMapper

object BookRewardRankingMapper : (FanRanksListModel) -> BookRewardRanking {

    override fun invoke(model: FanRanksListModel): BookRewardRanking {
        return BookRewardRanking(
            list = model.list.map { BenefitsMapper.toBookReward(it) },
            totalCount = model.totalCount,
            rank = model.rank
        )
    }
}
