/*
 * Final map step of completeGooglePlaySubscription, which converts the server's payment result
 * into the app's PaymentResult through toPaymentResult.
 */
package com.elritix.data

import app.model.PaymentResult
import app.network.mapper.toPaymentResult
import com.elritix.data.network.model.PaymentResultModel

internal object CompleteGooglePlaySubscriptionResultMapper :
    Function1<PaymentResultModel, PaymentResult> {
    override fun invoke(it: PaymentResultModel): PaymentResult {
        return it.toPaymentResult()
    }
}
