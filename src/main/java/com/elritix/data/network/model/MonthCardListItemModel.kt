/*
 * Holds one card entry with id, title, expiry, days, desc, image, status and type;
 * MonthCardProductModel reads a list of these under card_list.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * expiry is text while days is an integer, and neither is derived from the other here.
 */
@JsonClass(generateAdapter = true)
data class MonthCardListItemModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "expiry") val expiry: String = "",
    @Json(name = "days") val days: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "type") val type: Int = 0
)

class MonthCardListItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<MonthCardListItemModel>(moshi, MonthCardListItemModel::class.java)
