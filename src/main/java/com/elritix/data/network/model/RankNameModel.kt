/*
 * Pairs a type with a name, both held as strings and both empty when their keys are missing;
 * RankingSelectModel and RankingTabModel hold type as an Int instead.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class RankNameModel(
    @Json(name = "type") val type: String = "",
    @Json(name = "name") val name: String = ""
)

class RankNameModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<RankNameModel>(moshi, RankNameModel::class.java)
