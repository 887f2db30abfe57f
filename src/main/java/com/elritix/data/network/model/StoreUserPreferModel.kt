/*
 * Holds one user preference option as an id and a name, read from StoreRecommendModel's
 * "user_prefers" array.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class StoreUserPreferModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = ""
)

class StoreUserPreferModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<StoreUserPreferModel>(moshi, StoreUserPreferModel::class.java)
