/*
 * Converts a retain-payment model into RetainPayment, copying title, enabled and content directly.
 * The nested charge info is optional: a null stays null, and otherwise each of its fields is
 * copied positionally into a RetainChargeInfo.
 */
package com.elritix.data

import app.model.RetainChargeInfo
import app.model.RetainPayment
import com.elritix.data.network.model.RetainPaymentModel

internal object PaymentRetainMapper :
    Function1<RetainPaymentModel, RetainPayment> {
    override fun invoke(it: RetainPaymentModel): RetainPayment {
        return RetainPayment(it.chargeInfo?.let { chargeInfoModel ->
            RetainChargeInfo(chargeInfoModel.id, chargeInfoModel.title, chargeInfoModel.coin, chargeInfoModel.price, chargeInfoModel.currency, chargeInfoModel.premium, chargeInfoModel.desc, chargeInfoModel.type, chargeInfoModel.discount, chargeInfoModel.image, chargeInfoModel.badge, chargeInfoModel.limit, chargeInfoModel.expiry, chargeInfoModel.startTime, chargeInfoModel.endTime)
        }, it.title, it.enabled, it.content)
    }
}
