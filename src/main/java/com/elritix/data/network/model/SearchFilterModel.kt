/*
 * Holds the filter strings of a search, and decodes to an empty list when "filters" is missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class SearchFilterModel(
    @Json(name = "filters") val filters: List<String> = emptyList()
)

class SearchFilterModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SearchFilterModel>(moshi, SearchFilterModel::class.java)
