/*
 * Declares the coupon-benefit model that Moshi reads, with a default for each field, and its
 * adapter.
 */
package com.elritix.data

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * A benefit a used coupon granted.
 */
@JsonClass(generateAdapter = true)
data class BenefitsItemModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "num") val num: Int = 0
)

/**
 * Moshi finds this class by its <Model>JsonAdapter name. The reading itself is the reflection in
 * ModelJsonAdapter.
 */
class BenefitsItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BenefitsItemModel>(moshi, BenefitsItemModel::class.java)
