/*
 * Converts a list of network reward models into domain rewards through BenefitsMapper, one per
 * item and in input order.
 */
package com.elritix.data

import com.elritix.data.network.model.BookRewardModel
import domain.BookReward
import netmapper.BenefitsMapper

object BookRewardListMapper : (List<BookRewardModel>) -> List<BookReward> {

    override fun invoke(data: List<BookRewardModel>): List<BookReward> {
        return mutableListOf<BookReward>().apply {
            data.forEach {
                add(BenefitsMapper.toBookReward(it))
            }
        }
    }
}
