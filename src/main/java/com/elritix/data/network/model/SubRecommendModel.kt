/*
 * Wraps a title and a list of full StoreRecommendModel sections under "recommends", so one
 * response can carry several sections.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class SubRecommendModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "recommends") val recommends: List<StoreRecommendModel> = emptyList()
)

class SubRecommendModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SubRecommendModel>(moshi, SubRecommendModel::class.java)
