/*
 * Reads the "uuid" key as an Int, its only field, defaulting to 0 when the reply has no such key.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class AuthUuidModel(
    @Json(name = "uuid") val uuid: Int = 0
)

class AuthUuidModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AuthUuidModel>(moshi, AuthUuidModel::class.java)
