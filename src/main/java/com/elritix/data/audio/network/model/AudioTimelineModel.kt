/*
 * Holds a timeline as an IntArray that defaults to empty, with equality, hash code and text all
 * based on the array contents.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AudioTimelineModel(
    val timeLines: IntArray = intArrayOf(),
) {
    override fun toString(): String = "AudioTimelineModel(timeLines=${timeLines.contentToString()})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioTimelineModel) return false
        // Compares the array contents, not their references
        return timeLines.contentEquals(other.timeLines)
    }

    /**
     * Uses contentHashCode so that it stays consistent with equals.
     */
    override fun hashCode(): Int = timeLines.contentHashCode()
}
