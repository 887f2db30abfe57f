package app.model

/**
 * One chapter of a book's catalog: id, owning book, title, whether it is a VIP chapter (vip != 0)
 * and its price. saveTime is when the chapter text was stored locally, -1 when it is not.
 */
data class AudioChapter(
    @JvmField val id: Int,
    @JvmField val bookId: Int,
    @JvmField val title: String,
    @JvmField val vip: Int,
    @JvmField val price: Int,
    @JvmField val saveTime: Long
) {
    val chapterId: Int get() = id
    val name: String get() = title
    val flag: Int get() = vip
}
