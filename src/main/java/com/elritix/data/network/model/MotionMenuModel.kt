/*
 * Holds one menu entry with id, title, icon, link and direction texts, plus a badge given by an
 * integer type, a text and a colour string.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * badge_type, badge_text and badge_color are read independently, so a badge text can arrive with
 * badge type 0.
 */
@JsonClass(generateAdapter = true)
data class MotionMenuModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "link") val link: String = "",
    @Json(name = "direction") val direction: String = "",
    @Json(name = "badge_type") val badgeType: Int = 0,
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "badge_color") val badgeColor: String = ""
)

class MotionMenuModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<MotionMenuModel>(moshi, MotionMenuModel::class.java)
