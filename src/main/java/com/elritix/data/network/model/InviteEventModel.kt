/*
 * Wraps a status, a message and an optional InviteEventDataModel; data is null both when the key
 * is absent and when it is sent as null.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class InviteEventModel(
    @Json(name = "status") val status: Int = 0,
    @Json(name = "message") val message: String = "",
    @Json(name = "data") val data: InviteEventDataModel? = null
)

class InviteEventModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<InviteEventModel>(moshi, InviteEventModel::class.java)
