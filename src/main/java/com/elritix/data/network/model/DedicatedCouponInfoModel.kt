/*
 * Wraps a DedicatedDataModel under "data", which defaults to an empty one.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Every link from here through DedicatedDataModel to DedicatedBookModel and DedicatedEventModel is
 * non-null with defaults, so data.book.bookId reads 0 instead of failing when keys are absent.
 */
@JsonClass(generateAdapter = true)
data class DedicatedCouponInfoModel(
    @Json(name = "data") val data: DedicatedDataModel = DedicatedDataModel()
)

/**
 * Adapter class for DedicatedCouponInfoModel.
 */
class DedicatedCouponInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<DedicatedCouponInfoModel>(moshi, DedicatedCouponInfoModel::class.java)
