/*
 * A ranking page: total comes from its own key and books holds RankBookModel rows, so the two are
 * not tied together, and each falls back to its default independently.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class RankingBookListModel(
    @Json(name = "total") val total: Int = 0,
    @Json(name = "books") val books: List<RankBookModel> = emptyList()
)

class RankingBookListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<RankingBookListModel>(moshi, RankingBookListModel::class.java)
