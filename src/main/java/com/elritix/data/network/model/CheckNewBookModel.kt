/*
 * Wraps the single "check_new" flag, which is false when absent.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class CheckNewBookModel(
    @Json(name = "check_new") val checkNew: Boolean = false
)

/**
 * Adapter class for CheckNewBookModel.
 */
class CheckNewBookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<CheckNewBookModel>(moshi, CheckNewBookModel::class.java)
