/*
 * Pairs an optional BookModel with an end_time Long; a null book must be checked, and a missing
 * end_time reads as 0.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class LimitedFreeBookModel(
    @Json(name = "book") val book: BookModel? = null,
    @Json(name = "end_time") val endTime: Long = 0L
)

class LimitedFreeBookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<LimitedFreeBookModel>(moshi, LimitedFreeBookModel::class.java)
