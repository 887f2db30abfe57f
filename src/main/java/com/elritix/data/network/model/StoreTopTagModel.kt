/*
 * Holds one top tag as a name and a link; StoreRecommendModel reads its "top_tags" array into
 * these.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class StoreTopTagModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "link") val link: String = ""
)

class StoreTopTagModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<StoreTopTagModel>(moshi, StoreTopTagModel::class.java)
