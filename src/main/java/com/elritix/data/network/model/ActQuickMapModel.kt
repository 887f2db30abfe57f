/*
 * Reads the data object as a map from string keys to ActQuickModel entries. A reply without data
 * gives an empty mutable map.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ActQuickMapModel(
    @Json(name = "data") val data: MutableMap<String, ActQuickModel> = mutableMapOf()
)

class ActQuickMapModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ActQuickMapModel>(moshi, ActQuickMapModel::class.java)
