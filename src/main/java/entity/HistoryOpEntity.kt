package entity

/**
 * A reading-history change not yet sent to the cloud history (table history_op): [uid] read
 * [chapterId] of [bookId] at [readTime] (seconds); a chapter or time of 0 deletes the book's
 * history. [id] is null until the row is stored.
 */
data class HistoryOpEntity(
    val id: Long?,
    val uid: Int,
    val bookId: Int,
    val chapterId: Int,
    val readTime: Int
)
