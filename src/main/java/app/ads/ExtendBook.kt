package app.ads

/**
 * A book joined with its library row (the view extend_book): the book and the user's reading
 * state in it.
 */
data class ExtendBook(
    @JvmField val book: Book,
    @JvmField val libraryBookId: Int,
    @JvmField val chapterId: Int,
    @JvmField val chapterPosition: Int,
    @JvmField val indexPosition: Int,
    @JvmField val chapterTitle: String,
    @JvmField val readTime: Long,
    @JvmField val favorite: Boolean,
    @JvmField val autoSubscribe: Boolean,
    @JvmField val favTime: Long,
    @JvmField val isGive: Int,
    @JvmField val uid: Int,
    @JvmField val badgeText: String,
    @JvmField val badgeColor: String,
    @JvmField val firstChapterId: Int
) {
    val bookId: Int get() = book.bookId
}
