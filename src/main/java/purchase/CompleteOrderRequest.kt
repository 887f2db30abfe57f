package purchase

/**
 * A store purchase the server must verify and credit: the app's package, the product ([sku]), the
 * store's receipt (the purchase data it signed), the app's order id and the purchase token.
 */
data class CompleteOrderRequest(
    val packageName: String,
    val sku: String,
    val receipt: String,
    val orderId: String,
    val token: String
)
