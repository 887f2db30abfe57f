package app.ads

/**
 * A row of the table book_shelf: one book (or folder, when bookId is 0 and folderName is set) on
 * a user's shelf, with the book's state when it was last synced, its place in the shelf (order
 * inside the shelf, orderFile inside a folder), whether it is pinned (top == 1) and when it was
 * added (seconds).
 * The fields after sourceTotalPv are those of the cloud shelf (ModelUtils.toBookShelfItem /
 * toBookShelfEntity): where reading stopped, the item and folder ids as the server gives them
 * (a folder has itemId == folderId), its sort order and update count.
 */
data class BookShelf(
    @JvmField var userId: Int = 0,
    @JvmField var sectionId: Int = 0,
    @JvmField var bookStatus: Int = 0,
    @JvmField var bookUpdate: Long = 0L,
    @JvmField var bookChapters: Int = 0,
    @JvmField var lastChapterId: Int = 0,
    @JvmField var lastChapterTitle: String = "",
    @JvmField var isGive: Int = 0,
    @JvmField var bookId: Int = 0,
    @JvmField var bookName: String = "",
    @JvmField var subClassName: String = "",
    @JvmField var badgeModel: BadgeInfo? = null,
    @JvmField var badgeText: String = "",
    @JvmField var badgeColor: String = "",
    @JvmField var tId: String = "",
    @JvmField var folderName: String = "",
    @JvmField var orderFile: Float = 0f,
    @JvmField var order: Float = 0f,
    @JvmField var top: Int = 0,
    @JvmField var createTime: Long = 0L,
    @JvmField var bookUpdateState: Boolean = false,
    @JvmField var bookChecked: Int = 0,
    @JvmField var totalPv: String = "",
    @JvmField var sourceTotalPv: Int = 0,
    @JvmField var chapterId: Int = 0,
    @JvmField var chapterPosition: Int = 0,
    @JvmField var readTime: Long = 0L,
    @JvmField var chapterIndex: Int = 0,
    @JvmField var chapterCount: Int = 0,
    @JvmField var chapterTitle: String = "",
    @JvmField var subclassName: String = "",
    @JvmField var cover: BadgeInfo? = null,
    @JvmField var authorName: String = "",
    @JvmField var itemId: String = "",
    @JvmField var folderId: String = "",
    @JvmField var id: Int = 0,
    @JvmField var readProgress: Int = 0,
    @JvmField var sortOrder: Float = 0f,
    @JvmField var updateCount: Int = 0,
    @JvmField var addTime: Long = 0L,
    @JvmField var selected: Boolean = false,
    @JvmField var bookType: Int = 0
)
