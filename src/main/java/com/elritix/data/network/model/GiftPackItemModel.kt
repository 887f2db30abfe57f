/*
 * Holds one item's id, name, icon text and count; each takes 0 or an empty string when the JSON
 * object omits its key.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class GiftPackItemModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "count") val count: Int = 0
)

class GiftPackItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<GiftPackItemModel>(moshi, GiftPackItemModel::class.java)
