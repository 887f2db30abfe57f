/*
 * Reads a page of BookRewardModel entries together with total_count and rank; each defaults to an
 * empty list or 0 when its key is missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class FanRanksListModel(
    @Json(name = "list") val list: List<BookRewardModel> = emptyList(),
    @Json(name = "total_count") val totalCount: Int = 0,
    @Json(name = "rank") val rank: Int = 0
)

class FanRanksListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<FanRanksListModel>(moshi, FanRanksListModel::class.java)
