package app.model

/**
 * orderFee carries no currency itself, so read it with currencyCode.
 */
data class PurchaseDetail(
    val orderFee: Float,
    val orderCoin: Int,
    val orderPremium: Int,
    val orderModify: Int,
    val productName: String,
    val channelName: String,
    val currencyCode: String
)
