/*
 * Holds the texts, button label and numbers shown for unlocking a chapter, including a wait time
 * and a remaining count.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * waitTime is a Long, unlike the Int fields, so it can hold values past the Int range; its unit is
 * not set here. showBuy is false and remainNum is 0 when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class ChapterUnlockHintModel(
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "show_buy") val showBuy: Boolean = false,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "button_text") val buttonText: String = "",
    @Json(name = "unlock_type") val unlockType: Int = 0,
    @Json(name = "wait_time") val waitTime: Long = 0L,
    @Json(name = "tip") val tip: String = "",
    @Json(name = "remain_num") val remainNum: Int = 0
)

/**
 * Adapter class for ChapterUnlockHintModel.
 */
class ChapterUnlockHintModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ChapterUnlockHintModel>(moshi, ChapterUnlockHintModel::class.java)
