/*
 * Success side effect of createOrder. It converts the new order model into an entity tagged with
 * the given order type, inserts that entity, then stores skuId under "last_payment_order_id".
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentOrderModel

internal class CreateOrderEntitySaver(
    private val repository: PurchaseDataRepository,
    private val orderType: Int,
    private val skuId: String
) : Function1<PaymentOrderModel, Unit> {
    override fun invoke(model: PaymentOrderModel) {
        val entity = model.toOrderEntity(orderType)
        repository.coreStore.database.insertPaymentOrder(entity)
        repository.coreStore.keyValueStore.setString("last_payment_order_id", skuId)
    }
}
