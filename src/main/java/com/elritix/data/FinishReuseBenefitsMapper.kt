/*
 * Turns a MessageModel into a BenefitsMessage by delegating the whole conversion to
 * MessageMapper.toMessage.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel
import entity.BenefitsMessage
import converter.MessageMapper

private object FinishReuseBenefitsMapper : (MessageModel) -> BenefitsMessage {
    override fun invoke(t: MessageModel): BenefitsMessage {
        return MessageMapper.toMessage(t)
    }
}
