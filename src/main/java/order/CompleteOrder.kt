package order

/** A purchase to complete with the server: the store's token and order id for this sku. */
data class CompleteOrder(
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderId: String
)
