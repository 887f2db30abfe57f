/*
 * Reads a package's id, title, count, image and item list.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.data.model.fuel.FuelPackageItem

/**
 * items holds FuelPackageItem from another package, so the Moshi instance used here must be able
 * to resolve an adapter for that type.
 */
@JsonClass(generateAdapter = true)
data class FuelPackageModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "count") val count: Int = 0,
    @Json(name = "image") val image: String = "",
    @Json(name = "items") val items: List<FuelPackageItem> = emptyList()
)

class FuelPackageModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<FuelPackageModel>(moshi, FuelPackageModel::class.java)
