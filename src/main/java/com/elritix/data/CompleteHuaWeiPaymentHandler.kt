/*
 * Runs when a Huawei completion succeeds. It first cancels any pending balance refresh, then marks
 * the sku's order paid, using huaweiChannel as the channel or "huawei" when that value is null.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

internal class CompleteHuaWeiPaymentHandler(private val repository: PurchaseDataRepository, private val sku: String, private val huaweiChannel: String?) : Function1<PaymentResultModel, Unit> {
    override fun invoke(model: PaymentResultModel) {
        repository.coreStore.cancelBalanceRefresh()
        repository.coreStore.database.markPaidOrder(sku, huaweiChannel ?: "huawei")
    }
}
