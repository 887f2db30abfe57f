/*
 * Holds a search keyword and a page number, written as "keyword" and "page". The page defaults to
 * 0.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class SearchModel(
    @Json(name = "keyword") val keyword: String = "",
    @Json(name = "page") val page: Int = 0
)

class SearchModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SearchModel>(moshi, SearchModel::class.java)
