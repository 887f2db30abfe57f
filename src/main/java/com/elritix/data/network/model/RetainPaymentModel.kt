/*
 * Wraps an optional RetainChargeInfoModel with a title, an enabled flag and content; charge_info
 * stays null when absent, so callers must check it even when enabled is true.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class RetainPaymentModel(
    @Json(name = "charge_info") val chargeInfo: RetainChargeInfoModel? = null,
    @Json(name = "title") val title: String = "",
    @Json(name = "enabled") val enabled: Boolean = false,
    @Json(name = "content") val content: String = ""
)

class RetainPaymentModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<RetainPaymentModel>(moshi, RetainPaymentModel::class.java)
