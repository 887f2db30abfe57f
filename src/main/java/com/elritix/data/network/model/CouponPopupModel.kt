/*
 * A coupon popup reply with a code, message, title, an end time as a Long, and the benefits under
 * "data".
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * data defaults to a fresh CouponBenefitsModel, so data.benefits is an empty list rather than null
 * when the key is missing.
 */
@JsonClass(generateAdapter = true)
data class CouponPopupModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "data") val data: CouponBenefitsModel = CouponBenefitsModel()
)

/**
 * Adapter class for CouponPopupModel.
 */
class CouponPopupModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<CouponPopupModel>(moshi, CouponPopupModel::class.java)
