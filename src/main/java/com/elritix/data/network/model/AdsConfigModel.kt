/*
 * Holds an ads config reply: a version number and a map from string keys to AdsConfigItemModel,
 * with the adapter class binding it to ModelJsonAdapter.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class AdsConfigModel(
    @Json(name = "version") val version: Long = 0L,
    @Json(name = "configs") val configs: Map<String, AdsConfigItemModel> = emptyMap()
)

class AdsConfigModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AdsConfigModel>(moshi, AdsConfigModel::class.java)
