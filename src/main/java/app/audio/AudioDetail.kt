package app.audio

/**
 * 音频详情
 */
data class AudioDetail(
    val audioUrl: AudioUrl?,
    val audioDuring: Int,
    val audioSize: Int,
)
