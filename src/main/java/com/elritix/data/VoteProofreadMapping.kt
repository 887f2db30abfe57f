package com.elritix.data

import com.elritix.common.network.model.MessageModel
import domain.BenefitsMessage
import messages.toBenefitsMessage

object VoteProofreadMapping : (MessageModel) -> BenefitsMessage {

    /**
     * Identical to Vote2Mapping; both depend only on toBenefitsMessage.
     */
    override fun invoke(model: MessageModel): BenefitsMessage =
        model.toBenefitsMessage()
}
