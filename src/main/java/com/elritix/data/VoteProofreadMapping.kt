package com.elritix.data

import com.elritix.data.network.model.MessageModel
import entity.BenefitsMessage
import messages.toBenefitsMessage

/**
 * Passes a network message model through toBenefitsMessage to produce the matching benefits
 * message.
 */
object VoteProofreadMapping : (MessageModel) -> BenefitsMessage {

    override fun invoke(model: MessageModel): BenefitsMessage =
        model.toBenefitsMessage()
}
