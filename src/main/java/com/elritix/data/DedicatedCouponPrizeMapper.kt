package com.elritix.data

import com.elritix.common.network.model.MessageModel
import commonmapper.MessageMapper
import domain.BenefitsMessage

object DedicatedCouponPrizeMapper : (MessageModel) -> BenefitsMessage {
    override fun invoke(message: MessageModel): BenefitsMessage {
        // Delegates entirely to the shared message conversion; no coupon-specific fields are
        // added.
        return MessageMapper.toMessage(message)
    }
}
