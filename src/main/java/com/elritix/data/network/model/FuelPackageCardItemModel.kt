/*
 * Holds one card's title, two integer prices, an activity tag with its colour text, and a
 * card_right text.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * cardPrice and originalPrice come from separate keys; if original_price is missing it reads as 0,
 * not as the card price.
 */
@JsonClass(generateAdapter = true)
data class FuelPackageCardItemModel(
    @Json(name = "card_title") val cardTitle: String = "",
    @Json(name = "card_price") val cardPrice: Int = 0,
    @Json(name = "original_price") val originalPrice: Int = 0,
    @Json(name = "activity_tag") val activityTag: String = "",
    @Json(name = "activity_tag_color") val activityTagColor: String = "",
    @Json(name = "card_right") val cardRight: String = ""
)

class FuelPackageCardItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<FuelPackageCardItemModel>(moshi, FuelPackageCardItemModel::class.java)
