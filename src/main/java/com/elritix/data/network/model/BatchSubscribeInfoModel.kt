/*
 * Gives the numbers for a batch: a count and a price, beside coin and premium amounts named like
 * the BalanceModel fields; all are Int and default to 0.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BatchSubscribeInfoModel(
    @Json(name = "count") val count: Int = 0,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0
)

class BatchSubscribeInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BatchSubscribeInfoModel>(moshi, BatchSubscribeInfoModel::class.java)
