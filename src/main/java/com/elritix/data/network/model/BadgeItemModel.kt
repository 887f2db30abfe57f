/*
 * One badge in a badge list: its id, level and image, plus whether the user owns it and whether it
 * is being worn, two flags read independently of each other.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BadgeItemModel(
    @Json(name = "is_owned") val isOwned: Boolean = false,
    @Json(name = "image") val image: String = "",
    @Json(name = "is_wearing") val isWearing: Boolean = false,
    @Json(name = "level") val level: Int = 0,
    @Json(name = "id") val id: Int = 0
)

class BadgeItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BadgeItemModel>(moshi, BadgeItemModel::class.java)
