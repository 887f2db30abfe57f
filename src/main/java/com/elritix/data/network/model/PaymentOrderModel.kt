/*
 * Maps one order of seventeen JSON keys onto immutable properties: ids and amounts as Int, three
 * times as Long, and currency, channel, order_no and extra as strings.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * id and order_id are distinct keys read into distinct properties, as are expire_time and
 * expiry_time. One of each pair may be 0 while the other is set, depending on which key the reply
 * sends.
 */
@JsonClass(generateAdapter = true)
data class PaymentOrderModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "amount") val amount: Int = 0,
    @Json(name = "create_time") val createTime: Long = 0L,
    @Json(name = "sku_id") val skuId: Int = 0,
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "currency") val currency: String = "",
    @Json(name = "expire_time") val expireTime: Long = 0L,
    @Json(name = "channel") val channel: String = "",
    @Json(name = "order_no") val orderNo: String = "",
    @Json(name = "extra") val extra: String = "",
    @Json(name = "order_id") val orderId: Int = 0,
    @Json(name = "product_id") val productId: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "expiry_time") val expiryTime: Long = 0L
)

class PaymentOrderModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PaymentOrderModel>(moshi, PaymentOrderModel::class.java)
