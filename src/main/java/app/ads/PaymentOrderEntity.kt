/*
 * Holds one payment order record as immutable data; only skuId, id and channel have no defaults
 * and must always be given.
 */
package app.ads

data class PaymentOrderEntity(
    val skuId: String
    , val id: String
    , val coin: Int = 0
    , val premium: Int = 0
    , val price: Double = 0.0 // 充值金額
    , val createTime: Long = 0 // 建立時間
    , val status: Int = 0
    , val statusDesc: String = ""
    , val expiryTime: Long = 0
    , val channel: String
    , val orderType: Int = 0
    , val purchaseToken: String = ""
)
