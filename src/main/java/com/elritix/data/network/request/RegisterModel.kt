/*
 * Holds the fields of a registration body: mobile number, password, integer code and nickname.
 * Each is empty or 0 unless set.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class RegisterModel(
    @Json(name = "mobile") val mobile: String = "",
    @Json(name = "password") val password: String = "",
    @Json(name = "code") val code: Int = 0,
    @Json(name = "nickname") val nickname: String = ""
)

class RegisterModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<RegisterModel>(moshi, RegisterModel::class.java)
