/*
 * Holds the "list" array of a JSON reply as AudioBookShelfModel items, and the generated adapter
 * leaves the list empty when the key is missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BookShelfPullDataModel(
    @Json(name = "list") val list: List<AudioBookShelfModel> = emptyList()
)

/**
 * Hands the Moshi instance and this model's class to ModelJsonAdapter.
 */
class BookShelfPullDataModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BookShelfPullDataModel>(moshi, BookShelfPullDataModel::class.java)
