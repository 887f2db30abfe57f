package group.deny.platform.payment.model

/**
 * A store purchase: its product, the store's purchase token, the app's order id it was launched
 * with, and the platform it was made on.
 */
data class PurchaseRecord(
    val sku: String,
    val token: String,
    val orderId: String,
    val platform: String,
)
