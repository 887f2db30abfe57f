/*
 * Reads balance as a string, not a number; an absent key gives an empty string, which must be
 * handled before any numeric parsing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class MonTicketModel(
    @Json(name = "balance") val balance: String = ""
)

class MonTicketModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<MonTicketModel>(moshi, MonTicketModel::class.java)
