/*
 * A spending entry with its own id, the amounts spent, the book it belongs to and the time of the
 * cost. Unlike CostBookModel, it has no cover or author.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * isDiscount is an Int, so a JSON true or false for "is_discount" does not parse into it.
 */
@JsonClass(generateAdapter = true)
data class CostDetailModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "cost_num") val costNum: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "cost_time") val costTime: Long = 0L,
    @Json(name = "section") val section: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "is_discount") val isDiscount: Int = 0
)

/**
 * Adapter class for CostDetailModel.
 */
class CostDetailModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<CostDetailModel>(moshi, CostDetailModel::class.java)
