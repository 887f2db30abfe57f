/*
 * Holds a list of integers under "list", which is empty when the key is missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ShieldListModel(
    @Json(name = "list") val list: List<Int> = emptyList()
)

class ShieldListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ShieldListModel>(moshi, ShieldListModel::class.java)
