package app.model

data class PaymentOrder(
    val id: String,
    val skuId: String,
    val coin: Int,
    val premium: Int,
    val price: Double,
    val createTime: Long,
    val status: Int,
    val statusDesc: String,
    val expiryTime: Long,
    val channel: String,
    val paypalUrl: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var note: String = ""

    /* The names the top-up screen reads the order under: its id, product and payment page. */
    val orderId: String get() = id
    val sku: String get() = skuId
    val link: String get() = paypalUrl
}
