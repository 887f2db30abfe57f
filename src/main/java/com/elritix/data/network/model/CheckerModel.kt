/*
 * Wraps a single boolean "result", which is false when the key is missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class CheckerModel(
    @Json(name = "result") val result: Boolean = false
)

/**
 * Adapter class for CheckerModel.
 */
class CheckerModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<CheckerModel>(moshi, CheckerModel::class.java)
