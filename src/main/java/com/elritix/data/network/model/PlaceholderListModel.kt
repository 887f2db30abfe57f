/*
 * Reads a plain list of strings from the list key and defaults to an empty list; the adapter class
 * binds ModelJsonAdapter to this type.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PlaceholderListModel(
    @Json(name = "list") val list: List<String> = emptyList()
)

class PlaceholderListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PlaceholderListModel>(moshi, PlaceholderListModel::class.java)
