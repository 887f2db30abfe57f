/*
 * Immutable record of a reading position within one book chapter, stamped with its read time.
 */
package app.model

data class ReadLog(
        val bookId: Int,
        val chapterId: Int,
        val chapterTitle: String,
        val position: Int,
        val readTime: Long
)
