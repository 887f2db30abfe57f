/*
 * Wraps one ListDetailModel under "list"; an absent key gives a default-built ListDetailModel
 * instead of null, so callers need no null check.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BookListDetailModel(
    @Json(name = "list") val list: ListDetailModel = ListDetailModel()
)

class BookListDetailModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BookListDetailModel>(moshi, BookListDetailModel::class.java)
