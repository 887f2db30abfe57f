/*
 * Holds the discount number and desc text of one JSON object; each falls back to 0 or an empty
 * string when its key is missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class DiscountReductionInfoModel(
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "desc") val desc: String = ""
)

class DiscountReductionInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<DiscountReductionInfoModel>(moshi, DiscountReductionInfoModel::class.java)
