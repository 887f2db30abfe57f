/*
 * Holds a book list's title, its intro text and its book ids in list order, written as "title",
 * "intro" and "book_ids".
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class SaveBookListModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "intro") val intro: String = "",
    @Json(name = "book_ids") val bookIds: List<Int> = emptyList()
)

class SaveBookListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SaveBookListModel>(moshi, SaveBookListModel::class.java)
