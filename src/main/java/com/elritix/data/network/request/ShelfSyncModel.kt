/*
 * Lists the ids to save and the ids to delete as IntArrays, plus an integer push value. The array
 * fields make equals compare by reference.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ShelfSyncModel(
    @Json(name = "save") val save: IntArray = IntArray(0),
    @Json(name = "del") val del: IntArray = IntArray(0),
    @Json(name = "push") val push: Int = 0
)

class ShelfSyncModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ShelfSyncModel>(moshi, ShelfSyncModel::class.java)
