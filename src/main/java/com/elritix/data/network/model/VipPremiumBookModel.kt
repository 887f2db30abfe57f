/*
 * Describes one book in VipPrivilegeInfoModel's "premium_books" list: its id, name, cover image,
 * and regular and discounted integer prices.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * cover is the only nullable field and is null when the key is missing or null. Moshi skips null
 * values when writing unless nulls are serialized.
 */
@JsonClass(generateAdapter = true)
data class VipPremiumBookModel(
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "discount_price") val discountPrice: Int = 0
)

class VipPremiumBookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<VipPremiumBookModel>(moshi, VipPremiumBookModel::class.java)
