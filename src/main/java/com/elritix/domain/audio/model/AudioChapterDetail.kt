/*
 * Serializable chapter record holding its neighbouring chapters as nested objects. audioInfo and
 * price are mutable and excluded from equals and copy.
 */
package com.elritix.domain.audio.model

import app.audio.AudioDetail
import java.io.Serializable

data class AudioChapterDetail(
    val id: Int,
    val name: String,
    val vip: Int,
    val prevChapter: AudioChapterDetail?,
    val nextChapter: AudioChapterDetail?,
    val content: String,
    val hash:Int,
    val chapterCode:Int
) : Serializable {
    var audioInfo: AudioDetail? = null
    var price: Int = 0
}
