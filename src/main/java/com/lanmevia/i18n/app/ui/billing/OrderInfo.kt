package com.lanmevia.i18n.app.ui.billing

/**
 * A store purchase the server must complete: the app's package, the product, the store's receipt
 * (its purchase token), the store's signature where it gives one, the platform it was bought on,
 * and the app's order id it was launched with, when known.
 */
data class OrderInfo(
    val packageName: String,
    val sku: String,
    val receipt: String,
    val signature: String?,
    val platform: String,
    val orderId: String? = null
)
