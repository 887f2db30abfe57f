/*
 * Groups PointWallItemModel entries under the data key together with a role string; it is the
 * element type of PointWallListModel.list, and both fields default to empty.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PointWallPositionModel(
    @Json(name = "data") val data: List<PointWallItemModel> = emptyList(),
    @Json(name = "role") val role: String = ""
)

class PointWallPositionModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PointWallPositionModel>(moshi, PointWallPositionModel::class.java)
