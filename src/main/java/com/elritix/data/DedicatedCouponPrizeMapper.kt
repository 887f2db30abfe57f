/*
 * Turns a network message into a BenefitsMessage entity by passing it to MessageMapper unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel
import converter.MessageMapper
import entity.BenefitsMessage

object DedicatedCouponPrizeMapper : (MessageModel) -> BenefitsMessage {
    override fun invoke(message: MessageModel): BenefitsMessage {
        return MessageMapper.toMessage(message)
    }
}
