/*
 * One purchasable product with its pricing, flags, time window and counters, used as the element
 * type of the products list in PurchaseWithBannerModel and PurchaseWithVipModel. Each of its
 * thirty-six keys is optional and defaults to zero, false or an empty string, so a sparse JSON
 * object still yields a complete instance.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Price appears three ways: price as an Int, price_value as a Float and price_text as ready-made
 * text, next to currency as a string and currency_code as an Int. Each is read from its own key,
 * so any of them may stay at its default while the others are filled. Boolean flags such as
 * is_vip, is_trial and is_first_buy must arrive as JSON true or false, because Moshi's Boolean
 * reading rejects 0 and 1.
 */
@JsonClass(generateAdapter = true)
data class PurchaseProductModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "is_selected") val isSelected: Boolean = false,
    @Json(name = "currency_code") val currencyCode: Int = 0,
    @Json(name = "product_type") val productType: Int = 0,
    @Json(name = "tag") val tag: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "premium_text") val premiumText: String = "",
    @Json(name = "is_first_buy") val isFirstBuy: Boolean = false,
    @Json(name = "badge") val badge: String = "",
    @Json(name = "discount_text") val discountText: String = "",
    @Json(name = "gift_text") val giftText: String = "",
    @Json(name = "product_id") val productId: Int = 0,
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "is_limited") val isLimited: Boolean = false,
    @Json(name = "is_hot") val isHot: Boolean = false,
    @Json(name = "image") val image: String = "",
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "remain_time") val remainTime: Long = 0L,
    @Json(name = "sort") val sort: Int = 0,
    @Json(name = "price_text") val priceText: String = "",
    @Json(name = "price_value") val priceValue: Float = 0f,
    @Json(name = "currency") val currency: String = "",
    @Json(name = "event_id") val eventId: Int = 0,
    @Json(name = "event_name") val eventName: String = "",
    @Json(name = "days") val days: Int = 0,
    @Json(name = "extra_days") val extraDays: Int = 0,
    @Json(name = "sub_title") val subTitle: String = "",
    @Json(name = "period") val period: String = "",
    @Json(name = "is_trial") val isTrial: Boolean = false,
    @Json(name = "limit_count") val limitCount: Int = 0,
    @Json(name = "buy_count") val buyCount: Int = 0
)

/**
 * Binds ModelJsonAdapter to PurchaseProductModel through its Class object and the supplied Moshi
 * instance.
 */
class PurchaseProductModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PurchaseProductModel>(moshi, PurchaseProductModel::class.java)
