/*
 * Asks for several books at once by their ids, and withDetail says whether details are wanted.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * bookIds is an IntArray, so the data class equals and hashCode compare it by reference, not by
 * contents.
 */
@JsonClass(generateAdapter = true)
data class BookBatchModel(
    @Json(name = "book_ids") val bookIds: IntArray = IntArray(0),
    @Json(name = "with_detail") val withDetail: Boolean = false
)

class BookBatchModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BookBatchModel>(moshi, BookBatchModel::class.java)
