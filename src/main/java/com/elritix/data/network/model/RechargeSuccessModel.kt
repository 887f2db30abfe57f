/*
 * Result of a completed recharge: a code and message, the coin and premium amounts, an order
 * number, a product id and a DialogRecommendModel.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * recommend defaults to a fresh DialogRecommendModel rather than null. product_id is held as a
 * String here, unlike the Int productId of PurchaseProductModel, so comparing the two needs a
 * conversion.
 */
@JsonClass(generateAdapter = true)
data class RechargeSuccessModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String = "",
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "recommend") val recommend: DialogRecommendModel = DialogRecommendModel(),
    @Json(name = "order_no") val orderNo: String = "",
    @Json(name = "product_id") val productId: String = ""
)

class RechargeSuccessModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<RechargeSuccessModel>(moshi, RechargeSuccessModel::class.java)
