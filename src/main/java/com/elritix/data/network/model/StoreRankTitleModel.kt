/*
 * Names one ranking tab by its id, name and link; StoreRecommendModel collects these under
 * "rank_titles".
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class StoreRankTitleModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "link") val link: String = ""
)

class StoreRankTitleModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<StoreRankTitleModel>(moshi, StoreRankTitleModel::class.java)
