/*
 * Outer wrapper whose tabs key holds RankingTabModel entries, each of which carries its own
 * selects list of RankingSelectModel options.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class RankingTabListModel(
    @Json(name = "tabs") val tabs: List<RankingTabModel> = emptyList()
)

class RankingTabListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<RankingTabListModel>(moshi, RankingTabListModel::class.java)
