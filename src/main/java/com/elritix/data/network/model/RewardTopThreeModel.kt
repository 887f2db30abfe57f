/*
 * Holds a top-three reward payload with two lists of RewardTopThreeItemModel, one under "items"
 * and one under "rank", plus a total and a name.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The two lists use the same element type but are decoded from separate keys, and each is empty on
 * its own when its key is missing.
 */
@JsonClass(generateAdapter = true)
data class RewardTopThreeModel(
    @Json(name = "items") val items: List<RewardTopThreeItemModel> = emptyList(),
    @Json(name = "total") val total: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "rank") val rank: List<RewardTopThreeItemModel> = emptyList()
)

class RewardTopThreeModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<RewardTopThreeModel>(moshi, RewardTopThreeModel::class.java)
