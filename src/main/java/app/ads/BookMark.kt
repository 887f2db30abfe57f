package app.ads

/**
 * A row of the table bookmark. id is given by the database on insert.
 */
data class BookMark(
    @JvmField val bookId: Int,
    @JvmField val chapterId: Int,
    @JvmField val chapterPosition: Int,
    @JvmField val indexPosition: Int,
    @JvmField val chapterTitle: String,
    @JvmField val markDesc: String,
    @JvmField val createTime: Long,
    @JvmField val userId: Int
) {
    var id: Int = 0
}
