/*
 * Converts a network message model into a benefits message by delegating to the toBenefitsMessage
 * extension.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel
import entity.BenefitsMessage
import messages.toBenefitsMessage

object SaveCloudHistoryMapping : (MessageModel) -> BenefitsMessage {

    override fun invoke(model: MessageModel): BenefitsMessage =
        model.toBenefitsMessage()
}
