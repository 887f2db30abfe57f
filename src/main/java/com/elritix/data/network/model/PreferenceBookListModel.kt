/*
 * Wraps a books list of BookModel entries; a response without the books key parses to an empty
 * list instead of null.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PreferenceBookListModel(
    @Json(name = "books") val books: List<BookModel> = emptyList()
)

class PreferenceBookListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PreferenceBookListModel>(moshi, PreferenceBookListModel::class.java)
