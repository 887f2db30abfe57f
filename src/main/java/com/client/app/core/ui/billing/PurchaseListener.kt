package com.client.app.core.ui.billing

/** The host of a screen that sells a product: buys [skuId] on [channel]. */
interface PurchaseListener {
    fun onPurchase(skuId: String, price: Int, channel: String)
}
