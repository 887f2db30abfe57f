/*
 * A product with an id, title, description, price, currency and image, plus rank, privilege and
 * tag lists and a rule text.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * price is an Int kept apart from the currency string. The lists default to empty and take only
 * their declared element types: DiscountRankModel, PrivilegeModel and String.
 */
@JsonClass(generateAdapter = true)
data class DiscountProductModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "currency") val currency: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "ranks") val ranks: List<DiscountRankModel> = emptyList(),
    @Json(name = "rule") val rule: String = "",
    @Json(name = "privileges") val privileges: List<PrivilegeModel> = emptyList(),
    @Json(name = "tags") val tags: List<String> = emptyList()
)

/**
 * Adapter class for DiscountProductModel.
 */
class DiscountProductModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<DiscountProductModel>(moshi, DiscountProductModel::class.java)
