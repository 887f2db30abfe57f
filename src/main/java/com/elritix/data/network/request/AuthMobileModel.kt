/*
 * Holds the mobile number and password of an auth request body, under "mobile" and "password".
 * Both are empty strings by default.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class AuthMobileModel(
    @Json(name = "mobile") val mobile: String = "",
    @Json(name = "password") val password: String = ""
)

class AuthMobileModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AuthMobileModel>(moshi, AuthMobileModel::class.java)
