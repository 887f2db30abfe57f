/*
 * Reads a status code and a coin amount. Both default to 0 when absent, so a sent 0 can't be told
 * apart from a missing key.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BookUrgeUpdateInfoModel(
    @Json(name = "status") val status: Int = 0,
    @Json(name = "coin") val coin: Int = 0
)

/**
 * Passes Moshi and BookUrgeUpdateInfoModel's class to ModelJsonAdapter.
 */
class BookUrgeUpdateInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BookUrgeUpdateInfoModel>(moshi, BookUrgeUpdateInfoModel::class.java)
