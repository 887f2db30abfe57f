/*
 * A titled list of DialogEventModel items, read as the optional "events" object of
 * DialogRecommendModel.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class DialogEventListModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "events") val events: List<DialogEventModel> = emptyList()
)

/**
 * Adapter class for DialogEventListModel.
 */
class DialogEventListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<DialogEventListModel>(moshi, DialogEventListModel::class.java)
