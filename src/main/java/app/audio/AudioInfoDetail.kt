/*
 * Immutable record of one audio chapter, holding book and chapter identity, cover image, file
 * path, size, duration and an array of time points.
 */
package app.audio

import com.elritix.domain.model.Image

data class AudioInfoDetail(
    val audioType: Int,
    val bookCover: Image?,
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterName: String,
    val during: Int,
    val filePath: String,
    val size: Int,
    val timePoints: IntArray,
    val ageClass: String,
    val subclassName: String,
)
