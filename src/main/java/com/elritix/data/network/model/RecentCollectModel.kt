/*
 * A titled, described group of RecentCollectBookModel entries with a total read from its own key,
 * so total and books.size are independent and each keeps its default when absent.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class RecentCollectModel(
    @Json(name = "total") val total: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "books") val books: List<RecentCollectBookModel> = emptyList()
)

class RecentCollectModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<RecentCollectModel>(moshi, RecentCollectModel::class.java)
