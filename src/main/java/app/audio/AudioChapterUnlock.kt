package app.audio

import com.elritix.domain.audio.model.AudioBalance
import com.elritix.domain.audio.model.AudioChapterDetail
import com.elritix.domain.audio.model.AudioChapterUnlockHint

/**
 * 音频章节解锁结果
 */
data class AudioChapterUnlock(
    val success: Boolean,
    val code: Int,
    val desc: String,
    val content: AudioChapterDetail,
    val hint: AudioChapterUnlockHint?,
    val actualUnlock: Boolean,
    val unlockPrice: Int,
    val balance: AudioBalance?,
)
