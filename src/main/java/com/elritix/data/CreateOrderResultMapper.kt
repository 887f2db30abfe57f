/*
 * Final map step of createOrder, which converts the server's order model into the app's
 * PaymentOrder through toPaymentOrder.
 */
package com.elritix.data

import app.model.PaymentOrder
import app.network.mapper.toPaymentOrder
import com.elritix.data.network.model.PaymentOrderModel

internal object CreateOrderResultMapper :
    Function1<PaymentOrderModel, PaymentOrder> {
    override fun invoke(it: PaymentOrderModel): PaymentOrder {
        return it.toPaymentOrder()
    }
}
