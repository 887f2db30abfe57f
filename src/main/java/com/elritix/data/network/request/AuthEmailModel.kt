/*
 * Holds the email and password of an auth request body, under "email" and "password". Both are
 * empty strings by default.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class AuthEmailModel(
    @Json(name = "email") val email: String = "",
    @Json(name = "password") val password: String = ""
)

class AuthEmailModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AuthEmailModel>(moshi, AuthEmailModel::class.java)
