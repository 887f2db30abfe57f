/*
 * Charge details nested in RetainPaymentModel.chargeInfo: coin, price and premium amounts, a
 * currency, text and image fields, a discount, a limit, and a start and end time.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * price and discount are Int, so a fractional JSON number there makes parsing fail. expiry is a
 * string while start_time and end_time are Longs, and nothing in this type checks that the start
 * comes before the end.
 */
@JsonClass(generateAdapter = true)
data class RetainChargeInfoModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "currency") val currency: String = "",
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "image") val image: String = "",
    @Json(name = "badge") val badge: String = "",
    @Json(name = "limit") val limit: Int = 0,
    @Json(name = "expiry") val expiry: String = "",
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L
)

class RetainChargeInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<RetainChargeInfoModel>(moshi, RetainChargeInfoModel::class.java)
