/*
 * Per-chapter subscription data: price, coin and premium amounts, a subscribed flag and a
 * discount. All of these are whole numbers except the flag.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * isSubscribed must arrive as a JSON boolean; a number such as 0 or 1 does not map to it.
 */
@JsonClass(generateAdapter = true)
data class ChapterSubscribeInfoModel(
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "is_subscribed") val isSubscribed: Boolean = false,
    @Json(name = "discount") val discount: Int = 0
)

/**
 * Adapter class for ChapterSubscribeInfoModel.
 */
class ChapterSubscribeInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ChapterSubscribeInfoModel>(moshi, ChapterSubscribeInfoModel::class.java)
