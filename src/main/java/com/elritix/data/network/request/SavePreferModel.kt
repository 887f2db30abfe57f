/*
 * Holds a section number and a list of preference strings, written as "section" and "prefers".
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class SavePreferModel(
    @Json(name = "section") val section: Int = 0,
    @Json(name = "prefers") val prefers: List<String> = emptyList()
)

class SavePreferModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SavePreferModel>(moshi, SavePreferModel::class.java)
