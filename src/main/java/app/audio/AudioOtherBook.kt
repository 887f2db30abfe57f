package app.audio

import com.elritix.domain.model.Image

/**
 * 音频其他书籍
 */
data class AudioOtherBook(
    val id: Int,
    val sectionId: Int,
    val userId: Int,
    val name: String,
    val tags: String,
    val status: Int,
    val className: String,
    val subclassName: String,
    val cover: Image?,
    val score: Float,
    val bookTag: String,
    val vipBookLabel: Int,
    val totalPv: String,
    val bookWords: Int,
    val volumeNumber: Int,
    val bookInnerLevel: Int,
)
