package com.data.model.fuel

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/** A fuel package on sale: its store product, price (in hundredths), coins at once and premium over 30 days. */
@JsonClass(generateAdapter = true)
data class FuelPackageItem(
    @Json(name = "sku_id") val skuId: String = "",
    @Json(name = "currency") val currency: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0
)

class FuelPackageItemJsonAdapter(moshi: Moshi) : ModelJsonAdapter<FuelPackageItem>(moshi, FuelPackageItem::class.java)
