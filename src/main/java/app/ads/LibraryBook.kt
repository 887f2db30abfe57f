package app.ads

/**
 * A row of the table library: the reading state of one book for one user - the chapter and the
 * position in it, when it was read, whether the book is a favourite and subscribes automatically,
 * when it was made a favourite, whether it was given, and its badge.
 */
data class LibraryBook(
    @JvmField val bookId: Int,
    @JvmField val chapterId: Int,
    @JvmField val chapterPosition: Int,
    @JvmField val indexPosition: Int,
    @JvmField val chapterTitle: String,
    @JvmField val readTime: Long,
    @JvmField val favorite: Boolean = false,
    @JvmField val autoSubscribe: Boolean = false,
    @JvmField val favTime: Long = 0L,
    @JvmField val isGive: Int = 0,
    @JvmField val userId: Int = 0,
    @JvmField val badgeText: String = "",
    @JvmField val badgeColor: String = "",
    @JvmField val firstChapterId: Int = 0
) {
    val uid: Int get() = userId
}
