/*
 * Payment message content for a dialog: coin, premium and day counts with a title, description,
 * type and link.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Held as the nullable "payment_message" of DialogRecommendModel. Absent keys inside it give 0 or
 * empty.
 */
@JsonClass(generateAdapter = true)
data class DialogPaymentMessageModel(
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "days") val days: Int = 0,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "link") val link: String = ""
)

/**
 * Adapter class for DialogPaymentMessageModel.
 */
class DialogPaymentMessageModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<DialogPaymentMessageModel>(moshi, DialogPaymentMessageModel::class.java)
