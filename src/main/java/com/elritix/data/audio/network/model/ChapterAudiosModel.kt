/*
 * Holds the integer list under the JSON key chapter, which is empty when the key is absent.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterAudiosModel(
    @param:Json(name = "chapter")
    val chapters: List<Int> = emptyList()
)
