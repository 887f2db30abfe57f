/*
 * Rebuilds a user's shelf from a given list of BookShelf entries inside one Room transaction, and
 * only when the shelf count given to the constructor is 100 or less. It reads the stored order
 * maximums first, then runs the clearing calls, then inserts each entry with fresh increasing
 * order and orderFile values and the provider's folder name. After that, it re-reads the local
 * books and calls updateScroll with further positions for those whose bookId is absent from the
 * new list, so the two counters run on from the inserted entries.
 */
package com.elritix.data.database

import app.ads.BookShelf

internal class BookShelfMigrationAction(
    private val shelfCount: Int,
    private val localProvider: LocalProvider,
    private val userId: Int,
    private val newBookShelfList: List<BookShelf>,
) : (List<BookShelf>) -> Unit {

    override fun invoke(list: List<BookShelf>) {
        // With a count above 100, nothing is written.
        if (this.shelfCount <= 100) {
            (this.localProvider.database.instance as AppDatabase).runInTransaction(Runnable {
                migrateBookShelf(this.localProvider, this.userId, this.newBookShelfList)
            })
        }
    }

    companion object {
        private fun migrateBookShelf(localProvider: LocalProvider, userId: Int, newShelf: List<BookShelf>) {
            val db = localProvider.database.instance as AppDatabase
            // With stored maximums order 3.0 and orderFile 3.0, two new entries get 4.0 and 5.0,
            // and a leftover local book then gets 6.0.
            var shelfOrderFile = db.downloadDao.getMaxOrderFile(userId)
            var shelfOrder = db.downloadDao.getMaxOrder(userId)
            // Clearing runs before the inserts, after the stored maximums have been read.
            db.downloadDao.clearUserBooks(userId)
            db.downloadDao.deleteAll()
            for (book in newShelf) {
                shelfOrder += 1f
                shelfOrderFile += 1f
                // Every field is copied from the source entry except userId, folderName and the
                // two order values, which are taken from this method.
                db.downloadDao.insertBook(
                    BookShelf(
                        userId = userId,
                        sectionId = book.sectionId,
                        bookStatus = book.bookStatus,
                        bookUpdate = book.bookUpdate,
                        bookChapters = book.bookChapters,
                        lastChapterId = book.lastChapterId,
                        lastChapterTitle = book.lastChapterTitle,
                        isGive = book.isGive,
                        bookId = book.bookId,
                        bookName = book.bookName,
                        subClassName = book.subClassName,
                        badgeInfo = book.badgeInfo,
                        badgeText = book.badgeText,
                        badgeColor = book.badgeColor,
                        tId = book.tId,
                        folderName = localProvider.getFolderName(userId),
                        orderFile = shelfOrderFile,
                        order = shelfOrder,
                        top = book.top,
                        createTime = book.createTime,
                        bookUpdateState = book.bookUpdateState,
                        bookChecked = book.bookChecked,
                        totalPv = book.totalPv,
                        sourceTotalPv = book.sourceTotalPv
                    )
                )
            }
            // Local books are read only after the inserts, so the filter below compares against
            // the shelf as it now stands.
            val allLocalBooks = db.downloadDao.getLocalBooks()
            if (allLocalBooks.isNotEmpty()) {
                // Local books that are not part of the new shelf are moved behind it
                val needMigrate = allLocalBooks.filter { local ->
                    newShelf.none { remote -> remote.bookId == local.bookId }
                }
                for (book in needMigrate) {
                    shelfOrder += 1f
                    shelfOrderFile += 1f
                    db.downloadDao.updateScroll(
                        userId,
                        shelfOrder,
                        shelfOrderFile,
                        book.bookId
                    )
                }
            }
        }
    }
}
