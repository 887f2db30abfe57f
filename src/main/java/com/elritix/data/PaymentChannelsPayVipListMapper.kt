/*
 * Performs the same conversion as the plain pay-list mapper: it passes the pay-list model to
 * toPaymentChannelsPayList and returns the app's PaymentChannelsPayList.
 */
package com.elritix.data

import app.model.PaymentChannelsPayList
import app.network.mapper.toPaymentChannelsPayList
import com.elritix.data.network.model.PaymentChannelsPayListModel

internal object PaymentChannelsPayVipListMapper :
    Function1<PaymentChannelsPayListModel, PaymentChannelsPayList> {
    override fun invoke(it: PaymentChannelsPayListModel): PaymentChannelsPayList {
        return it.toPaymentChannelsPayList()
    }
}
