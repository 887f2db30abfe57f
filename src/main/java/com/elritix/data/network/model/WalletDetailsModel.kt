/*
 * Describes one wallet entry: its id, its title, its coin and premium amounts, and a Long time.
 * All default to 0 or empty when absent.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class WalletDetailsModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "time") val time: Long = 0L
)

class WalletDetailsModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<WalletDetailsModel>(moshi, WalletDetailsModel::class.java)
