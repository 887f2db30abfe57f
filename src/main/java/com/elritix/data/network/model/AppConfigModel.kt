/*
 * Outer layer of the app config reply: "config" holds an AppConfigItemModel, so the personalized
 * settings sit at config.personalized_config.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class AppConfigModel(
    @Json(name = "config") val config: AppConfigItemModel = AppConfigItemModel()
)

class AppConfigModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AppConfigModel>(moshi, AppConfigModel::class.java)
