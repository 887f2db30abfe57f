/*
 * Wraps the list key, which holds RecommendModel groups that each have their own title and books;
 * an absent key gives an empty list.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class RecommendListModel(
    @Json(name = "list") val list: List<RecommendModel> = emptyList()
)

class RecommendListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<RecommendListModel>(moshi, RecommendListModel::class.java)
