package com.elritix.data

import ag.MessageMapper
import com.elritix.common.network.model.MessageModel
import ih.BenefitsMessage

/**
 * Passes the model unchanged to MessageMapper.toMessage, exactly like the other message mappers.
 */
internal object CheckEmailCodeNoLoginMapper : (MessageModel) -> BenefitsMessage {
    override fun invoke(it: MessageModel): BenefitsMessage {
        return MessageMapper.toMessage(it)
    }
}
