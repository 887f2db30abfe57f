/*
 * Groups PrefersItemModel entries under a section and a type, with an updatedAt Long written as
 * "updated_at". The items list is empty by default.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PrefersModel(
    @Json(name = "section") val section: Int = 0,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "items") val items: List<PrefersItemModel> = emptyList(),
    @Json(name = "updated_at") val updatedAt: Long = 0L
)

class PrefersModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PrefersModel>(moshi, PrefersModel::class.java)
