/*
 * Records the store picked in the chooser on the fragment and asks the view model for the sku's
 * details on that store.
 */
package com.lanmevia.i18n.app.ui.billing

import kotlin.jvm.internal.Lambda

class PurchaseSkuPlatformCallback(
    private val fragment: SingleBillDelegateFragment,
    private val skuId: String
) : Lambda<Unit>(1),
    Function1<String, Unit> {
    override fun invoke(platform: String) {
        with(fragment) {
            _currPlatform = platform
            // A store with no client is still recorded as current, but no details are queried for
            // it.
            if (paymentClients[platform] != null) {
                viewModel.queryPlatformSku(platform, skuId)
            }
        }
    }
}
