/*
 * Holds the id, name, avatar and integer code nested under data in InviteEventModel; an object
 * with none of these keys reads as zeros and empty strings.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class InviteEventDataModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "avatar") val avatar: String = "",
    @Json(name = "code") val code: Int = 0
)

class InviteEventDataModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<InviteEventDataModel>(moshi, InviteEventDataModel::class.java)
