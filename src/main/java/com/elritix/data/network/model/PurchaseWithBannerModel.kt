/*
 * Pairs a products list with an optional LinkBannerModel; the list defaults to empty, but the
 * banner stays null when absent, so callers must check it before use.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PurchaseWithBannerModel(
    @Json(name = "products") val products: List<PurchaseProductModel> = emptyList(),
    @Json(name = "banner") val banner: LinkBannerModel? = null
)

class PurchaseWithBannerModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PurchaseWithBannerModel>(moshi, PurchaseWithBannerModel::class.java)
