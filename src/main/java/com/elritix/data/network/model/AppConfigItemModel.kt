/*
 * Wraps a PersonalizedConfigModel read from "personalized_config"; when that key is absent the
 * field gets a fresh default instance, so callers always get a non-null value.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class AppConfigItemModel(
    @Json(name = "personalized_config") val personalizedConfig: PersonalizedConfigModel = PersonalizedConfigModel()
)

class AppConfigItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AppConfigItemModel>(moshi, AppConfigItemModel::class.java)
