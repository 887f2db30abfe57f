/*
 * Groups a sign-in reply: a UserModel, a top-level token string and an AuthTokenModel that carries
 * its own token, each defaulted so a partial reply still decodes.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class AuthModel(
    @Json(name = "user") val user: UserModel = UserModel(),
    @Json(name = "token") val token: String = "",
    @Json(name = "auth") val auth: AuthTokenModel = AuthTokenModel()
)

class AuthModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AuthModel>(moshi, AuthModel::class.java)
