/*
 * Reads channels, products, default_channel and notice from one reply, pairing PaymentChannelModel
 * entries with PurchaseProductModel entries.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * defaultChannel is a plain string that is not checked against channels, so it may match no listed
 * channelCode; it is empty when absent.
 */
@JsonClass(generateAdapter = true)
data class PaymentChannelsPayListModel(
    @Json(name = "channels") val channels: List<PaymentChannelModel> = emptyList(),
    @Json(name = "products") val products: List<PurchaseProductModel> = emptyList(),
    @Json(name = "default_channel") val defaultChannel: String = "",
    @Json(name = "notice") val notice: String = ""
)

class PaymentChannelsPayListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PaymentChannelsPayListModel>(moshi, PaymentChannelsPayListModel::class.java)
