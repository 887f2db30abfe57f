/*
 * Describes one navigation entry by its id, name, icon, link and colour string;
 * StoreRecommendModel reads its "navigations" array as these.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The colour is kept as the raw string from "color" and is not parsed here.
 */
@JsonClass(generateAdapter = true)
data class StoreNavigationItemModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "link") val link: String = "",
    @Json(name = "color") val color: String = ""
)

class StoreNavigationItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<StoreNavigationItemModel>(moshi, StoreNavigationItemModel::class.java)
