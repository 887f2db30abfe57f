/*
 * Holds one id and integer value pair, used as an element of the items list in PrefersModel.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PrefersItemModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "value") val value: Int = 0
)

class PrefersItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PrefersItemModel>(moshi, PrefersItemModel::class.java)
