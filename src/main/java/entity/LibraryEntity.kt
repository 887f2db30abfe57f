package entity

import app.model.BookExtension

/**
 * A row of the table library: one user's ([uid]) reading state in one book - the chapter and the
 * position in it, when it was read (seconds), whether it is on the shelf ([favorite], since
 * [favTime]) and whether its chapters are bought automatically.
 */
data class LibraryEntity(
    var bookId: Int = 0,
    var chapterId: Int = 0,
    var chapterPosition: Int = 0,
    var indexPosition: Int = 0,
    var chapterTitle: String = "",
    var readTime: Long = 0L,
    var favorite: Boolean = false,
    var autoSubscribe: Boolean = false,
    var favTime: Long = 0L,
    var isGive: Int = 0,
    var uid: Int = 0,
    var badgeText: String = "",
    var badgeColor: String = "",
    var firstChapterId: Int = 0
) {
    /** The reading state as the screens read it. */
    fun toBookExtension(): BookExtension = BookExtension(
        bookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe,
        uid, isGive != 0, badgeText, badgeColor, firstChapterId
    )
}
