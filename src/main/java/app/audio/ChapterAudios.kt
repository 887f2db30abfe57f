/*
 * Holds a chapters list typed List<*>, so element types are unknown here.
 */
package app.audio

data class ChapterAudios(
    val chapters: List<*>,
)
