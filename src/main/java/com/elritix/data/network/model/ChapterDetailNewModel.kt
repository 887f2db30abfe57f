/*
 * Wraps a chapter reply: status, code and message, the chapter under both "detail" and "chapter",
 * an optional unlock hint and balance, and price and premium fields.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * detail and chapter are non-null and default to an empty ChapterDetailModel. A missing key
 * therefore yields id 0 and blank text instead of null, but an explicit JSON null there fails to
 * parse. unlockHint and balance accept null.
 */
@JsonClass(generateAdapter = true)
data class ChapterDetailNewModel(
    @Json(name = "status") val status: Int = 0,
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String = "",
    @Json(name = "detail") val detail: ChapterDetailModel = ChapterDetailModel(),
    @Json(name = "unlock_hint") val unlockHint: ChapterUnlockHintModel? = null,
    @Json(name = "auto_subscribe") val autoSubscribe: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "balance") val balance: ChapterBalanceModel? = null,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "result") val result: String = "",
    @Json(name = "chapter") val chapter: ChapterDetailModel = ChapterDetailModel(),
    @Json(name = "premium") val premium: Boolean = false
)

/**
 * Adapter class for ChapterDetailNewModel.
 */
class ChapterDetailNewModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ChapterDetailNewModel>(moshi, ChapterDetailNewModel::class.java)
