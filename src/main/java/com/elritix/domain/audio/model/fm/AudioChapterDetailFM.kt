/*
 * Carries an audio chapter's text and metadata, linking to neighbouring chapters that are
 * serialized along with it.
 */
package com.elritix.domain.audio.model.fm

import app.audio.ChapterAudioInfo
import java.io.Serializable

data class AudioChapterDetailFM(
    val id: Int,
    val name: String,
    val vip: Int,
    val prevChapter: AudioChapterDetailFM?,
    val nextChapter: AudioChapterDetailFM?,
    val content: String,
    val hash: Int,
    val chapterCode: Int
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var audioInfo: ChapterAudioInfo? = null
}
