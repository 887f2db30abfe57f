/*
 * Hands a network message model to toBenefitsMessage and returns the resulting benefits message
 * unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel
import entity.BenefitsMessage
import messages.toBenefitsMessage

object SendBookTagMapping : (MessageModel) -> BenefitsMessage {

    override fun invoke(model: MessageModel): BenefitsMessage =
        model.toBenefitsMessage()
}
