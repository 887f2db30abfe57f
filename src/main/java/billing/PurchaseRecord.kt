package billing

/**
 * A store purchase the server must verify: the product, the store's purchase token, the app's
 * order id the purchase was launched with, whether it came from a purchase just made (false
 * for one found again by a restore), and whether the store has it acknowledged.
 */
data class PurchaseRecord(
    val skuId: String,
    val purchaseToken: String,
    val orderId: String,
    val isNew: Boolean,
    val acknowledged: Boolean = false,
) {
    /* The names the top-up screen reads these values under; the receipt it sends is the token. */
    val sku: String get() = skuId
    val token: String get() = purchaseToken
    val receipt: String get() = purchaseToken
}
