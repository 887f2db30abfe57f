package com.elritix.data.audio.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 记录书籍对应音频是否可用
 *
 * 说明：
 * - 使用 [@Json(name = "status")] 将远端字段名映射到 Kotlin 属性。
 */
@JsonClass(generateAdapter = true)
data class BookAudioSupportModel(
    @Json(name = "status") val support: Boolean = false,
)
