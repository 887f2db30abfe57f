/*
 * One ranking tab identified by key and name, with its selectable RankingSelectModel options, a
 * type, an icon, a sort value and a description.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * sort is only an Int read from JSON; nothing in this type orders tabs by it.
 */
@JsonClass(generateAdapter = true)
data class RankingTabModel(
    @Json(name = "key") val key: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "selects") val selects: List<RankingSelectModel> = emptyList(),
    @Json(name = "type") val type: Int = 0,
    @Json(name = "icon") val icon: String = "",
    @Json(name = "sort") val sort: Int = 0,
    @Json(name = "desc") val desc: String = ""
)

class RankingTabModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<RankingTabModel>(moshi, RankingTabModel::class.java)
