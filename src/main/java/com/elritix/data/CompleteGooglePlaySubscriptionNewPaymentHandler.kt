/*
 * Runs as a success side effect for a new Google Play subscription payment and marks the sku's
 * stored order paid on "googleplay". The result model is not read.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

internal class CompleteGooglePlaySubscriptionNewPaymentHandler(private val repository: PurchaseDataRepository, private val sku: String) :
    Function1<PaymentResultModel, Unit> {
    override fun invoke(model: PaymentResultModel) {
        repository.coreStore.database.markPaidOrder(sku, "googleplay")
    }
}
