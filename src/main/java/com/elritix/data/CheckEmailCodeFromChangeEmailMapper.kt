/*
 * Turns a MessageModel into a BenefitsMessage by handing the whole conversion to
 * MessageMapper.toMessage, adding no logic.
 */
package com.elritix.data

import converter.MessageMapper
import com.elritix.data.network.model.MessageModel
import entity.BenefitsMessage

internal object CheckEmailCodeFromChangeEmailMapper : (MessageModel) -> BenefitsMessage {
    override fun invoke(it: MessageModel): BenefitsMessage {
        return MessageMapper.toMessage(it)
    }
}
