/*
 * Carries a mobile number, a password and an integer code together, written as "mobile",
 * "password" and "code" in the JSON body.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PasswordModel(
    @Json(name = "mobile") val mobile: String = "",
    @Json(name = "password") val password: String = "",
    @Json(name = "code") val code: Int = 0
)

class PasswordModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PasswordModel>(moshi, PasswordModel::class.java)
