package domain

import app.ads.BookShelf

/**
 * A shelf entry with the rows under it and how the shelf shows it (book or folder, pinned,
 * expanded, selected, brought up by an update).
 */
class BookShelfWithList {
    var bookShelf: BookShelfEntity? = null
    var bookmarks: ArrayList<BookShelf> = ArrayList()
    var isBook: Boolean = false
    var isFolder: Boolean = false
    var isFolderTop: Boolean = false
    var isNormalTop: Boolean = false
    var isExpand: Boolean = false
    var isSelected: Boolean = false
    var isFromUpdate: Boolean = false
    var list: ArrayList<BookShelf> = ArrayList()
}
