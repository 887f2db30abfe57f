/*
 * Holds a chapter response: status fields, the required nested chapter, and optional balance, hint
 * and subscription values, each bound to a JSON key.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only chapter lacks a default, so every other key may be absent.
 */
@JsonClass(generateAdapter = true)
data class ChapterDetailNewModel(
    @Json(name = "success")
    val success: Int = -1,

    @Json(name = "code")
    val code: Int = -2,

    @Json(name = "desc")
    val desc: String = "",

    @Json(name = "chapter")
    val chapter: ChapterDetailModel,

    @Json(name = "balance")
    val balance: BalanceModel? = null,

    @Json(name = "this_subscribe")
    val actual: Int = 0,

    @Json(name = "subscribe_price")
    val realUnlockPrice: Int = 0,

    @Json(name = "hint")
    val hint: ChapterUnlockHintModel? = null,
)
