package com.elritix.data

import androidx.work.impl.model.f_2
import app.model.PaymentOrder
import app.network.mapper.toPaymentOrder
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.database.AppDatabase

/**
 * Creates an order, stores it locally, records "last_payment_order_id", and returns the mapped
 * order.
 */
class PurchaseDataRepository(coreStore: CoreStore) {
    internal val coreStore: CoreStore = coreStore

    @Throws(Exception::class)
    suspend fun createOrderSync(): PaymentOrder {
        val skuId: String? = null
        val orderType = 0
        val section = coreStore.keyValueStore.section
        // Failures from the network call, the insert or the key write are rethrown only after
        // ExceptionTransform.resolveError.
        return try {
            val model = coreStore.network.api.createOrder(null, null, 0, null, section, null, null, null, null)
            val entity = f_2.B(model, orderType)
            (coreStore.database.holder.database as AppDatabase).bookmarkDao().insert(entity)
            coreStore.keyValueStore.setString("last_payment_order_id", skuId!!)
            model.toPaymentOrder()
        } catch (e: Exception) {
            throw ExceptionTransform.resolveError(e)
        }
    }
}
