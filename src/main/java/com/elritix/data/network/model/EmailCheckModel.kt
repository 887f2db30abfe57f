/*
 * Reads a single boolean under the key result; it stays false when the key is absent, so a missing
 * key and an explicit false cannot be told apart.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class EmailCheckModel(
    @Json(name = "result") val result: Boolean = false
)

class EmailCheckModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<EmailCheckModel>(moshi, EmailCheckModel::class.java)
