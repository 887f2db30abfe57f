package app.model

/**
 * The first four chapters shown as a preview of a book.
 */
data class ChapterPreList(
    @JvmField val first: ChapterPreEntry,
    @JvmField val second: ChapterPreEntry,
    @JvmField val third: ChapterPreEntry,
    @JvmField val fourth: ChapterPreEntry
)
