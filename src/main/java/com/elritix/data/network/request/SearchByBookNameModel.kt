/*
 * Holds the book name to search for and the page number, written as "name" and "page". The page
 * defaults to 0.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class SearchByBookNameModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "page") val page: Int = 0
)

class SearchByBookNameModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SearchByBookNameModel>(moshi, SearchByBookNameModel::class.java)
