/*
 * Turns a network message into a BenefitsMessage through MessageMapper, with no further change.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel
import converter.MessageMapper
import entity.BenefitsMessage

object FreeLimitExchangeMapper : (MessageModel) -> BenefitsMessage {

    override fun invoke(it: MessageModel): BenefitsMessage {
        return MessageMapper.toMessage(it)
    }
}
