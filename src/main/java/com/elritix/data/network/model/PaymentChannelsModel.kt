/*
 * Wraps a list of PaymentChannelModel with an enabled flag; the two are read independently, so
 * enabled can be false beside a non-empty list.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PaymentChannelsModel(
    @Json(name = "channels") val channels: List<PaymentChannelModel> = emptyList(),
    @Json(name = "enabled") val enabled: Boolean = false
)

class PaymentChannelsModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PaymentChannelsModel>(moshi, PaymentChannelsModel::class.java)
