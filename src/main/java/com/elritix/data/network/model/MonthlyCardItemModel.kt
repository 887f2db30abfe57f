/*
 * Maps one card offer of twenty-six JSON keys onto immutable properties: integer amounts and
 * counts, strings, the boolean purchased, and the Long times start_time and end_time.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * No value is derived here. total_coin is taken as sent, so a card with days 30 and daily_coin 10
 * may carry any totalCoin, and a missing key gives 0. purchased defaults to false and skuId to 0,
 * so an empty object reads as an unpurchased card with sku 0.
 */
@JsonClass(generateAdapter = true)
data class MonthlyCardItemModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "original_price") val originalPrice: Int = 0,
    @Json(name = "days") val days: Int = 0,
    @Json(name = "daily_coin") val dailyCoin: Int = 0,
    @Json(name = "daily_premium") val dailyPremium: Int = 0,
    @Json(name = "total_coin") val totalCoin: Int = 0,
    @Json(name = "currency") val currency: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "badge") val badge: String = "",
    @Json(name = "label") val label: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "tip") val tip: String = "",
    @Json(name = "rule") val rule: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "purchased") val purchased: Boolean = false,
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "sku_id") val skuId: Int = 0,
    @Json(name = "channel") val channel: String = "",
    @Json(name = "extra") val extra: String = ""
)

class MonthlyCardItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<MonthlyCardItemModel>(moshi, MonthlyCardItemModel::class.java)
