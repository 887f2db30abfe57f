package app.model

/**
 * A reading position the user marked, as the reader lists it: the book and chapter, the position
 * in the chapter's text and the index of the page element, the chapter title and the marked
 * text, when it was made (ms) and the user it belongs to. id is null until it is stored.
 */
data class Bookmark(
    @JvmField val id: Int?,
    @JvmField val bookId: Int,
    @JvmField val chapterId: Int,
    @JvmField val chapterPosition: Int,
    @JvmField val indexPosition: Int,
    @JvmField val title: String,
    @JvmField val desc: String,
    @JvmField val time: Long,
    @JvmField val userId: Int
) {
    val position: Int get() = chapterPosition

    // The same fields under the names ModelUtils.toCatalogEntity reads; no paragraph is kept (-1).
    val name: String get() = title
    val date: Long get() = time
    val words: String get() = desc
    val paragraphIndex: Int get() = -1
    val elementIndex: Int get() = indexPosition
    val offset: Int get() = chapterPosition
}
