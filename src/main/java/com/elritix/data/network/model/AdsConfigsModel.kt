/*
 * Maps the "configs" JSON object to AdsConfigItemModel values by key, like AdsConfigModel but
 * without a version; a missing key gives an empty map.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class AdsConfigsModel(
    @Json(name = "configs") val configs: Map<String, AdsConfigItemModel> = emptyMap()
)

class AdsConfigsModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AdsConfigsModel>(moshi, AdsConfigsModel::class.java)
