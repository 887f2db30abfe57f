/*
 * Reads a check-in reply's code, message and day count, with missing keys giving 0 or empty.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class CheckInModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String = "",
    @Json(name = "days") val days: Int = 0
)

/**
 * Binds ModelJsonAdapter to CheckInModel.
 */
class CheckInModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<CheckInModel>(moshi, CheckInModel::class.java)
