package com.elritix.data

import androidx.work.impl.model.f_2
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.PaymentOrderModel

internal class CreateOrderEntitySaver(
    private val repository: PurchaseDataRepository,
    private val orderType: Int,
    private val skuId: String
) : Function1<PaymentOrderModel, Unit> {
    /**
     * Persists the created order first, then records skuId under "last_payment_order_id"; a
     * failing insert skips the key write.
     */
    override fun invoke(model: PaymentOrderModel) {
        val entity = f_2.B(model, orderType)
        (repository.coreStore.database.holder.database as AppDatabase).bookmarkDao().insert(entity)
        repository.coreStore.keyValueStore.setString("last_payment_order_id", skuId)
    }
}
