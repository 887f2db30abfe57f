/*
 * Holds a single count read from or written to the JSON key "count", defaulting to 0 when the key
 * is absent.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class UserProofreadModel(
    @Json(name = "count") val count: Int = 0
)

/**
 * Passes the Moshi instance and this model's class to ModelJsonAdapter.
 */
class UserProofreadModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<UserProofreadModel>(moshi, UserProofreadModel::class.java)
