/*
 * Holds one audio address string in a property named default.
 */
package app.audio

data class AudioUrl(
    val default: String,
)
