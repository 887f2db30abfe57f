/*
 * Pairs a mobile number string with an integer code under "mobile" and "code". They default to
 * empty and 0.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class MobileModel(
    @Json(name = "mobile") val mobile: String = "",
    @Json(name = "code") val code: Int = 0
)

class MobileModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<MobileModel>(moshi, MobileModel::class.java)
