/*
 * Reads only an Int id, defaulting to 0, so a reply with id 0 looks the same as one with no id at
 * all.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BookListIdModel(
    @Json(name = "id") val id: Int = 0
)

class BookListIdModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BookListIdModel>(moshi, BookListIdModel::class.java)
