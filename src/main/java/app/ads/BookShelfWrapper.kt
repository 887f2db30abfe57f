package app.ads

/**
 * A shelf entry as the shelf screen groups it: the row, the shelf rows inside it when it is a
 * folder, and how it is shown (a book or a folder, pinned folder or pinned book, expanded,
 * selected, brought up by an update).
 */
class BookShelfWrapper {
    @JvmField var bookShelf: BookShelf = BookShelf()
    @JvmField var bookmarks: ArrayList<BookShelf> = ArrayList()
    @JvmField var isBook: Boolean = false
    @JvmField var isFolder: Boolean = false
    @JvmField var isFolderTop: Boolean = false
    @JvmField var isNormalTop: Boolean = false
    @JvmField var isExpand: Boolean = false
    @JvmField var isSelected: Boolean = false
    @JvmField var isFromUpdate: Boolean = false
}
