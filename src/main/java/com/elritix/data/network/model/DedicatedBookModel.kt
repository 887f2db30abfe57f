/*
 * A dedicated record for a book, with its own id, the book id, an amount, a status and an end time
 * held as a Long.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Read as "book" inside DedicatedDataModel. endAt is 0 when absent.
 */
@JsonClass(generateAdapter = true)
data class DedicatedBookModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "amount") val amount: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "end_at") val endAt: Long = 0L
)

/**
 * Adapter class for DedicatedBookModel.
 */
class DedicatedBookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<DedicatedBookModel>(moshi, DedicatedBookModel::class.java)
