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

    /**
     * The form ModelUtils.toCatalogEntity builds: name is the chapter title, words the marked text,
     * date the time made, offset the position in the chapter and elementIndex the page element.
     * The table keeps no paragraph index, and this form carries no user (userId 0).
     */
    constructor(id: Int?, bookId: Int, chapterId: Int, name: String, date: Long, words: String,
                paragraphIndex: Int, elementIndex: Int, offset: Int) :
        this(bookId, chapterId, offset, elementIndex, name, words, date, 0) {
        this.id = id ?: 0
    }
}
