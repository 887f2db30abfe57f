/*
 * Runs as a success side effect for a completed Google Play purchase and marks the sku's stored
 * order paid under "googleplay".
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

internal class CompleteGooglePlayPaymentHandler(private val repository: PurchaseDataRepository, private val sku: String) :
    Function1<PaymentResultModel, Unit> {
    override fun invoke(model: PaymentResultModel) {
        repository.coreStore.database.markPaidOrder(sku, "googleplay")
    }
}
