package com.elritix.data

import com.elritix.common.network.model.MessageModel
import commonmapper.MessageMapper
import domain.BenefitsMessage

object FreeLimitExchangeMapper : (MessageModel) -> BenefitsMessage {

    override fun invoke(it: MessageModel): BenefitsMessage {
        // Same shared message conversion as the dedicated coupon prize mapper.
        return MessageMapper.toMessage(it)
    }
}
