/*
 * Wraps the list key as FuelPackageCardItemModel entries in the order the array gives them, with
 * an empty list when the key is absent.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class FuelPackageCardModel(
    @Json(name = "list") val list: List<FuelPackageCardItemModel> = emptyList()
)

class FuelPackageCardModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<FuelPackageCardModel>(moshi, FuelPackageCardModel::class.java)
