/*
 * Defers a purchase-info request: when call runs, it reads the section from the repository's store
 * and passes it, with the stored purchase fields, to the network API, returning that call's
 * result.
 */
package com.elritix.data

import java.util.concurrent.Callable

class PurchaseInfoCallable(
    val repository: PurchaseDataRepository,
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val developerPayload: String?,
    val extraData: String?,
    val region: String?
) : Callable<Any?> {

    override fun call(): Any? {
        val section = repository.store.multiCallback.getSection()
        val networkApi = repository.store.networkApi
        return networkApi.getPurchaseInfo(packageName, sku, purchaseToken, section, developerPayload, extraData, region)
    }
}
