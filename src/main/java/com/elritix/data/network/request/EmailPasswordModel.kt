/*
 * Holds an email, a password and an email code for a request body. email_code is an Int, so it is
 * written as a JSON number, not a string.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class EmailPasswordModel(
    @Json(name = "email") val email: String = "",
    @Json(name = "password") val password: String = "",
    @Json(name = "email_code") val emailCode: Int = 0
)

class EmailPasswordModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<EmailPasswordModel>(moshi, EmailPasswordModel::class.java)
