/*
 * Holds a book's id, name and integer status, read from the keys book_id, name and status; missing
 * keys leave 0 or an empty string.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class LastPageBookInfoModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "status") val status: Int = 0
)

class LastPageBookInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<LastPageBookInfoModel>(moshi, LastPageBookInfoModel::class.java)
