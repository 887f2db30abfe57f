/*
 * Holds a mutable list of BenefitsItemModel from com.elritix.data, empty by default.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The mutableListOf() default runs once per construction, so instances never share one list.
 * Because the list is mutable, changing it after parsing also changes equals and hashCode.
 */
@JsonClass(generateAdapter = true)
data class CouponBenefitsModel(
    @Json(name = "benefits") val benefits: MutableList<com.elritix.data.BenefitsItemModel> = mutableListOf()
)

/**
 * Adapter class for CouponBenefitsModel.
 */
class CouponBenefitsModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<CouponBenefitsModel>(moshi, CouponBenefitsModel::class.java)
