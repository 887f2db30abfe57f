/*
 * One entry inside a PointWallPositionModel: an integer point value plus four text fields (title,
 * button, press and icon), each of which defaults to an empty string when its key is absent.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PointWallItemModel(
    @Json(name = "point") val point: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "button") val button: String = "",
    @Json(name = "press") val press: String = "",
    @Json(name = "icon") val icon: String = ""
)

class PointWallItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PointWallItemModel>(moshi, PointWallItemModel::class.java)
