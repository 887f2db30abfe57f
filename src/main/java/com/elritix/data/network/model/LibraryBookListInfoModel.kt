/*
 * Holds one book list's id, type, title, cover text and two counts; LibraryBookListItemModel
 * embeds it under book_list_info.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * follow_count and book_count map to followCount and bookCount, and both read as 0 when absent.
 */
@JsonClass(generateAdapter = true)
data class LibraryBookListInfoModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "cover") val cover: String = "",
    @Json(name = "follow_count") val followCount: Int = 0,
    @Json(name = "book_count") val bookCount: Int = 0
)

class LibraryBookListInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<LibraryBookListInfoModel>(moshi, LibraryBookListInfoModel::class.java)
