/*
 * Holds the unlock hint for an audio chapter as decoded from JSON, mapping snake_case wire names
 * onto properties, some of them renamed (price to realPrice, cost_type to type).
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so a key missing from the JSON takes the value declared here.
 */
@JsonClass(generateAdapter = true)
data class AudioChapterUnlockHintModel(
    @Json(name = "discount") val discount: Float = 1f,
    @Json(name = "discount_relief") val discountText: String = "",
    @Json(name = "read_tips") val readTips: String = "",
    @Json(name = "is_new_book") val isNewBook: Boolean = false,
    @Json(name = "original_price") val originalPrice: Int = 0,
    @Json(name = "vip_price") val vipPrice: String = "0",
    @Json(name = "dedicated_premium") val dedicatedPremium: Int = 0,
    @Json(name = "price") val realPrice: Int = 0,
    @Json(name = "buy_vip_tips") val buyVipTips: String = "",
    @Json(name = "cost_type") val type: Int = 0
)
