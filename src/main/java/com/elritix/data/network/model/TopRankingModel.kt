/*
 * Holds one ranking as its name, its id and its RankBookModel books in payload order; the list is
 * empty when "books" is missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class TopRankingModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "id") val id: Int = 0,
    @Json(name = "books") val books: List<RankBookModel> = emptyList()
)

class TopRankingModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<TopRankingModel>(moshi, TopRankingModel::class.java)
