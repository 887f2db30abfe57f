/*
 * Outermost layer of the point wall data: the list key holds PointWallPositionModel groups, and
 * each group holds its own PointWallItemModel entries.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PointWallListModel(
    @Json(name = "list") val list: List<PointWallPositionModel> = emptyList()
)

class PointWallListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PointWallListModel>(moshi, PointWallListModel::class.java)
