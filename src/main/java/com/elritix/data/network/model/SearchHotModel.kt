/*
 * Carries hot search words as plain strings in payload order, and decodes to an empty list when
 * "words" is missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class SearchHotModel(
    @Json(name = "words") val words: List<String> = emptyList()
)

class SearchHotModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SearchHotModel>(moshi, SearchHotModel::class.java)
