/*
 * @JvmField makes every property except channelName a plain public field for Java callers.
 */
package app.model

data class PurchaseDetail(
    @JvmField
    val orderFee: Float,
    @JvmField
    val orderCoin: Int,
    @JvmField
    val orderPremium: Int,
    @JvmField
    val orderModify: Int,
    @JvmField
    val productName: String,
    val channelName: String,
    @JvmField
    val currencyCode: String
)
