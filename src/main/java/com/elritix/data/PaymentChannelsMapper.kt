/*
 * Map step of getPaymentChannels. It converts each channel model through toPaymentChannel and
 * keeps the enabled flag, producing the app's PaymentChannels.
 */
package com.elritix.data

import app.model.PaymentChannels
import app.network.mapper.toPaymentChannel
import com.elritix.data.network.model.PaymentChannelsModel

internal object PaymentChannelsMapper :
    Function1<PaymentChannelsModel, PaymentChannels> {
    override fun invoke(it: PaymentChannelsModel): PaymentChannels {
        return PaymentChannels(it.channels.map { paymentChannelModel ->
            paymentChannelModel.toPaymentChannel()
        }, it.enabled)
    }
}
