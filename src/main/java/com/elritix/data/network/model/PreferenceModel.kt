/*
 * Reads its list with an element type from the com.elritix.data.network.request package, written
 * fully qualified because this file imports nothing from that package.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PreferenceModel(
    @Json(name = "list") val list: List<com.elritix.data.network.request.PrefersItemModel> = emptyList()
)

class PreferenceModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PreferenceModel>(moshi, PreferenceModel::class.java)
