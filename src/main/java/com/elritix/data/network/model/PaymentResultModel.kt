/*
 * Holds a code, a message, a DialogRecommendModel, order_no, sku_id and purchase_token from one
 * reply.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * skuId is a String here, unlike the Int skuId of PaymentOrderModel. recommend is never null
 * because it defaults to an instance built with no arguments.
 */
@JsonClass(generateAdapter = true)
data class PaymentResultModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String = "",
    @Json(name = "recommend") val recommend: DialogRecommendModel = DialogRecommendModel(),
    @Json(name = "order_no") val orderNo: String = "",
    @Json(name = "sku_id") val skuId: String = "",
    @Json(name = "purchase_token") val purchaseToken: String = ""
)

class PaymentResultModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PaymentResultModel>(moshi, PaymentResultModel::class.java)
