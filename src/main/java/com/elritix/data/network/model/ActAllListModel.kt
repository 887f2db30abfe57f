/*
 * Reads an object whose list key holds ActAllModel entries and whose next_id key holds an int. A
 * missing key leaves an empty list or 0.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ActAllListModel(
    @Json(name = "list") val list: List<ActAllModel> = emptyList(),
    @Json(name = "next_id") val nextId: Int = 0
)

class ActAllListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ActAllListModel>(moshi, ActAllListModel::class.java)
