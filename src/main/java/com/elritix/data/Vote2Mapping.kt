package com.elritix.data

import com.elritix.data.network.model.MessageModel
import entity.BenefitsMessage
import messages.toBenefitsMessage

/**
 * Converts a network message model into a benefits message with the toBenefitsMessage extension.
 */
object Vote2Mapping : (MessageModel) -> BenefitsMessage {

    override fun invoke(model: MessageModel): BenefitsMessage =
        model.toBenefitsMessage()
}
