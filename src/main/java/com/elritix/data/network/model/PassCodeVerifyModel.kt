/*
 * Holds a code, a message and a token from one reply; a missing token reads as an empty string, so
 * callers must check it before use.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PassCodeVerifyModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String = "",
    @Json(name = "token") val token: String = ""
)

class PassCodeVerifyModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PassCodeVerifyModel>(moshi, PassCodeVerifyModel::class.java)
