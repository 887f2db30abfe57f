/*
 * Defers a purchase query: call fetches the section only when run and passes it, between orderId
 * and extraData, to the network API's queryPurchase.
 */
package com.elritix.data

import java.util.concurrent.Callable

class PurchaseQueryCallable(
    val repository: PurchaseDataRepository,
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderId: String?,
    val extraData: String?
) : Callable<Any?> {

    override fun call(): Any? {
        val section = repository.store.multiCallback.getSection()
        return repository.store.networkApi.queryPurchase(packageName, sku, purchaseToken, orderId, section, extraData)
    }
}
