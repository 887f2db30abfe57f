/*
 * Reads one JSON object of six keys into an immutable value; the subclass below ties the type to
 * ModelJsonAdapter with a Moshi instance.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Absent keys keep their defaults, so {"rank":3} gives rank 3, zero discount, coin and premium,
 * and an empty title and desc.
 */
@JsonClass(generateAdapter = true)
data class DiscountRankModel(
    @Json(name = "rank") val rank: Int = 0,
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "desc") val desc: String = ""
)

class DiscountRankModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<DiscountRankModel>(moshi, DiscountRankModel::class.java)
