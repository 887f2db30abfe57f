/*
 * Describes one payment channel with eleven keys: channel_code, name, icon, sort, desc,
 * is_default, discount_text, currency, pay_type, tag and status.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Nothing here orders or filters channels. sort, is_default and status are only read, with
 * is_default false and sort 0 when absent, so several channels can share sort 0.
 */
@JsonClass(generateAdapter = true)
data class PaymentChannelModel(
    @Json(name = "channel_code") val channelCode: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "sort") val sort: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "is_default") val isDefault: Boolean = false,
    @Json(name = "discount_text") val discountText: String = "",
    @Json(name = "currency") val currency: String = "",
    @Json(name = "pay_type") val payType: Int = 0,
    @Json(name = "tag") val tag: String = "",
    @Json(name = "status") val status: Int = 0
)

class PaymentChannelModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PaymentChannelModel>(moshi, PaymentChannelModel::class.java)
