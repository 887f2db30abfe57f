package app.model

data class BookExtension(val bookId: Int, val chapterId: Int, val chapterPosition: Int, val indexPosition: Int, val chapterTitle: String, val readTime: Long, val favorite: Boolean, val autoSubscribe: Boolean, val userId: Int?, val isGive: Boolean = false, val badgeText: String, val badgeColor: String, val firstChapterId: Int = 0) {
    /** The shelf recommendation group the book came from (grade books), null for other books. */
    var groupId: Int? = null

    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it; copy
     * resets it to 0.
     */
    var offset = 0

    /** Whether the book is on the shelf, under the name the book detail page reads. */
    val isInLibrary: Boolean get() = favorite

    /** Title of the chapter last read ("" before reading starts), as the book detail page reads it. */
    val lastReadChapter: String get() = chapterTitle
}
