/*
 * One option inside RankingTabModel.selects, with a numeric id and type plus key, name,
 * description and icon strings; every field has a default, so an option that carries only a key
 * still parses.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class RankingSelectModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "key") val key: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "icon") val icon: String = ""
)

class RankingSelectModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<RankingSelectModel>(moshi, RankingSelectModel::class.java)
