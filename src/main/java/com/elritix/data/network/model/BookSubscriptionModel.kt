/*
 * Reads a subscription reply made of chapter ids, a total price, a book name, an auto-subscribe
 * flag and four display texts. Every property has a default, so the generated adapter fills any
 * key the JSON leaves out.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * "total_price" is read as a whole number, so a fractional JSON value for it fails to parse into
 * the Int.
 */
@JsonClass(generateAdapter = true)
data class BookSubscriptionModel(
    @Json(name = "chapter_ids") val chapterIds: List<Int> = emptyList(),
    @Json(name = "total_price") val totalPrice: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "is_auto_subscribe") val isAutoSubscribe: Boolean = false,
    @Json(name = "discount_text") val discountText: String = "",
    @Json(name = "coin_text") val coinText: String = "",
    @Json(name = "premium_text") val premiumText: String = "",
    @Json(name = "dedicated_text") val dedicatedText: String = ""
)

/**
 * Binds ModelJsonAdapter to BookSubscriptionModel with the given Moshi instance.
 */
class BookSubscriptionModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BookSubscriptionModel>(moshi, BookSubscriptionModel::class.java)
