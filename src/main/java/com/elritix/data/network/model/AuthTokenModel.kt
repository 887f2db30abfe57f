/*
 * Carries a single token string from the "token" key; AuthModel embeds it under "auth", and an
 * absent key leaves it empty.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class AuthTokenModel(
    @Json(name = "token") val token: String = ""
)

class AuthTokenModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AuthTokenModel>(moshi, AuthTokenModel::class.java)
