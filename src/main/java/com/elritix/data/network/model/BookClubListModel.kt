/*
 * Wraps a list of ListDetailModel under the plural key "lists", unlike the single "list" of
 * BookListDetailModel; it decodes to an empty list when absent.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BookClubListModel(
    @Json(name = "lists") val lists: List<ListDetailModel> = emptyList()
)

class BookClubListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BookClubListModel>(moshi, BookClubListModel::class.java)
