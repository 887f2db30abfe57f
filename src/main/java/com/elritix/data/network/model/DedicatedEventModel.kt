/*
 * An event with an id, a list of Int values and a condition string.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * list is empty and condition is an empty string when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class DedicatedEventModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "list") val list: List<Int> = emptyList(),
    @Json(name = "condition") val condition: String = ""
)

/**
 * Adapter class for DedicatedEventModel.
 */
class DedicatedEventModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<DedicatedEventModel>(moshi, DedicatedEventModel::class.java)
