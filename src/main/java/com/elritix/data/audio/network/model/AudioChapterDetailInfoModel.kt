/*
 * Holds the chapter2 response, which carries status fields, the chapter, an optional balance and
 * unlock hint, and subscription amounts. Missing fields take these defaults; chapter has none and
 * must appear.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioChapterDetailInfoModel(
    @Json(name = "success") val success: Int = -1,
    @Json(name = "code") val code: Int = -2,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "chapter") val chapter: AudioChapterDetailModel,
    @Json(name = "balance") val balance: AudioBalanceModel? = null,
    @Json(name = "this_subscribe") val actual: Int = 0,
    @Json(name = "subscribe_price") val realUnlockPrice: Int = 0,
    @Json(name = "hint") val hint: AudioChapterUnlockHintModel? = null,
)
