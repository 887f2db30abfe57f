/*
 * Wraps exactly one AudioInfoDetail as the audio data of a chapter.
 */
package app.audio

data class ChapterAudioInfo(
    val audioDetail: AudioInfoDetail,
)
