package com.elritix.data

import ag.MessageMapper
import com.elritix.common.network.model.MessageModel
import ih.BenefitsMessage

/**
 * The parameter is named authModel but holds a MessageModel, which is passed through unchanged.
 */
internal object SendLoginCodeMapper : (MessageModel) -> BenefitsMessage {
    override fun invoke(authModel: MessageModel): BenefitsMessage {
        return MessageMapper.toMessage(authModel)
    }
}
