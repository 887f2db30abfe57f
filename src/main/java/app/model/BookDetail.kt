package app.model

/**
 * A book together with the reader's progress in it, as the shelf and the reading log list them.
 * [book] is also read as info or bookInfo, and [extension] as bookExtension, shelf or readLog.
 */
data class BookDetail(
    @JvmField val book: BookInfo,
    @JvmField val extension: BookExtension
) {
    val info: BookInfo get() = book
    val bookInfo: BookInfo get() = book
    val bookExtension: BookExtension get() = extension
    val shelf: BookExtension get() = extension
    val readLog: BookExtension get() = extension
    val lastRead: BookExtension get() = extension
}
