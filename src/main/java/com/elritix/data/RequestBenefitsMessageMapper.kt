/*
 * Converts a MessageModel into a BenefitsMessage, with all field handling delegated to
 * MessageMapper.toMessage.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel
import entity.BenefitsMessage
import converter.MessageMapper

private object RequestBenefitsMessageMapper : (MessageModel) -> BenefitsMessage {
    override fun invoke(t: MessageModel): BenefitsMessage {
        return MessageMapper.toMessage(t)
    }
}
