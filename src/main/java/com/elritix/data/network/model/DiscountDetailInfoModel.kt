/*
 * A title and description with a list of PurchaseProductModel items, which is empty when absent.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Each string falls back to empty and products to an empty list, so a missing key never yields
 * null.
 */
@JsonClass(generateAdapter = true)
data class DiscountDetailInfoModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "products") val products: List<PurchaseProductModel> = emptyList()
)

/**
 * Adapter class for DiscountDetailInfoModel.
 */
class DiscountDetailInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<DiscountDetailInfoModel>(moshi, DiscountDetailInfoModel::class.java)
