package entity

/**
 * A stored chapter: its place in the book and volume, title, size, update time, price, whether it
 * is paid (VIP), bought or free (freeType 1), and its text.
 */
data class ChapterEntity(
    val bookId: Int,
    val chapterId: Int,
    val chapterIndex: Int,
    val wordCount: Int,
    val chapterTitle: String,
    val updateTime: Long,
    val isVip: Boolean,
    val isBought: Boolean,
    val volumeId: Int,
    val freeType: Int,
    val volumeName: String,
    val content: String,
    val price: Int
)
