/*
 * Holds one reading-history entry as immutable data, pairing a book and chapter with the saved
 * position and read time.
 */
package app.ads

data class ReadLogItemEntity(
    val bookId: Int // 小说ID
    , val bookName: String // 小说名称
    , val chapterId: Int // 章节ID
    , val chapterTitle: String // 章节标题
    , val chapterCode: Int
    , val position: Int // 阅读位置
    , val readTime: Long
    , val bookCover: BadgeInfo? // 小说封面
    , val bookUpdate: Long
)
