/*
 * Brings a user's local book shelf in line with a shelf list fetched from the cloud. invoke reads
 * the locally held books, picks out those missing from the cloud list, reads the current shelf
 * count and the highest order and orderFile values, and then runs all writes in one Room
 * transaction. The writes first handle local shelf rows that the cloud list lacks, then push the
 * missing local books to new order positions. After the clearing calls, each cloud entry is
 * re-created or refreshed, either as a book keyed by its bookId or as a folder keyed by its tId.
 * The order counters read up front are shared by every step, so new positions keep increasing
 * across the whole pass.
 */
package com.elritix.data.database

import androidx.room.RoomSQLiteQuery
import cursor.ColumnIndex
import dao.BookDao_Impl
import dbutil.QueryRunner
import app.ads.BadgeInfo
import app.ads.BookShelf

/**
 * Serves as a function object: the cloud list comes from the constructor, and the list passed to
 * invoke is not read.
 */
internal class BookShelfInfoUpdater(
    private val localProvider: LocalProvider,
    private val userId: Int,
    private val couldShelf: List<BookShelf>,
) : (List<BookShelf>) -> Boolean {

    override fun invoke(it: List<BookShelf>): Boolean {
        // The cast assumes the provider's database is the app's AppDatabase and throws otherwise.
        val database = localProvider.database.instance as AppDatabase
        val localDao = database.downloadDao

        val localAllowBooks = localDao.getLocalBooks()
        val cloudAllowBooks = couldShelf

        // Local books whose bookId appears nowhere in the cloud list; with an empty cloud list,
        // every local book qualifies.
        val needMigrateBook = localAllowBooks.filter { local ->
            cloudAllowBooks.none { remote -> remote.bookId == local.bookId }
        }

        // A null count is treated as 0, which falls under the 100-entry limit, so the updates
        // still run.
        val shelfCount = localDao.countBooks(userId) ?: 0
        // The maximums are read before the transaction starts, so they reflect the shelf as it was
        // before any of the writes below.
        var shelfOrderFile = localDao.getMaxOrderFile(userId)
        var shelfOrder = localDao.getMaxOrder(userId)

        // runInTransaction commits every write made by applyBookShelfUpdates together, or rolls
        // all of them back if one throws.
        database.runInTransaction(Runnable {
            applyBookShelfUpdates(
                shelfCount, localProvider, userId, needMigrateBook,
                cloudAllowBooks, shelfOrder, shelfOrderFile
            )
        })

        // The result reports only whether any local book was missing from the cloud list; it is
        // computed the same way when the shelf count exceeds 100 and nothing was written.
        return needMigrateBook.isNotEmpty()
    }

    companion object {
        /**
         * The order counters start from the stored maximums and grow by 1 for each placed entry,
         * so a starting order of 5.0 gives the next entries 6.0, 7.0 and so on across all of the
         * steps below.
         */
        private fun applyBookShelfUpdates(
            shelfCount: Int,
            localProvider: LocalProvider,
            userId: Int,
            needMigrateBook: List<BookShelf>,
            cloudAllowBooks: List<BookShelf>,
            shelfOrder: Float,
            shelfOrderFile: Float
        ) {
            // Shelves with more than 100 entries are left completely untouched.
            if (shelfCount <= 100) {
                var order = shelfOrder
                var orderFile = shelfOrderFile

                val orderDatabase = localProvider.database.instance as AppDatabase
                val shelfDao = orderDatabase.downloadDao

                val shelfDb = shelfDao.db
                val userIdArg = userId.toLong()
                // Rows are read highest order first; the loop below depends only on their
                // contents, not on this order.
                val query = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? order by `order` desc", 1)
                query.bindLong(1, userIdArg)
                // The read runs inside the runInTransaction block from invoke, which is a blocking
                // transaction, not a suspending one, so the check passes there.
                shelfDb.assertNotSuspendingTransaction()
                val cursor = QueryRunner.query(shelfDb, query, false)
                val localShelf = try {
                    val userIdColumn = ColumnIndex.getOrThrow(cursor, "userId")
                    val sectionIdColumn = ColumnIndex.getOrThrow(cursor, "sectionId")
                    val bookStatusColumn = ColumnIndex.getOrThrow(cursor, "bookStatus")
                    val bookUpdateColumn = ColumnIndex.getOrThrow(cursor, "bookUpdate")
                    val bookChaptersColumn = ColumnIndex.getOrThrow(cursor, "bookChapters")
                    val lastChapterIdColumn = ColumnIndex.getOrThrow(cursor, "lastChapterId")
                    val lastChapterTitleColumn = ColumnIndex.getOrThrow(cursor, "lastChapterTitle")
                    val isGiveColumn = ColumnIndex.getOrThrow(cursor, "isGive")
                    val bookIdColumn = ColumnIndex.getOrThrow(cursor, "bookId")
                    val bookNameColumn = ColumnIndex.getOrThrow(cursor, "bookName")
                    val subClassNameColumn = ColumnIndex.getOrThrow(cursor, "subClassName")
                    val badgeTextColumn = ColumnIndex.getOrThrow(cursor, "badgeText")
                    val badgeColorColumn = ColumnIndex.getOrThrow(cursor, "badgeColor")
                    val tIdColumn = ColumnIndex.getOrThrow(cursor, "tId")
                    val folderNameColumn = ColumnIndex.getOrThrow(cursor, "folderName")
                    val orderFileColumn = ColumnIndex.getOrThrow(cursor, "orderFile")
                    val orderColumn = ColumnIndex.getOrThrow(cursor, "order")
                    val topColumn = ColumnIndex.getOrThrow(cursor, "top")
                    val createTimeColumn = ColumnIndex.getOrThrow(cursor, "createTime")
                    val bookUpdateStateColumn = ColumnIndex.getOrThrow(cursor, "bookUpdateState")
                    val bookCheckedColumn = ColumnIndex.getOrThrow(cursor, "bookChecked")
                    val totalPvColumn = ColumnIndex.getOrThrow(cursor, "totalPv")
                    val sourceTotalPvColumn = ColumnIndex.getOrThrow(cursor, "sourceTotalPv")
                    val vertColumn = ColumnIndex.getOrThrow(cursor, "vert")
                    val horzColumn = ColumnIndex.getOrThrow(cursor, "horz")
                    val shelfBooks = ArrayList<BookShelf>(cursor.count)
                    while (cursor.moveToNext()) {
                        // Uses the same badge rule as the other shelf reads: there is no BadgeInfo
                        // when both vert and horz are null.
                        val badgeInfo = if (cursor.isNull(vertColumn) && cursor.isNull(horzColumn)) {
                            null
                        } else {
                            BadgeInfo(
                                if (cursor.isNull(vertColumn)) null else cursor.getString(vertColumn),
                                if (cursor.isNull(horzColumn)) null else cursor.getString(horzColumn)
                            )
                        }
                        shelfBooks.add(
                            BookShelf(
                                userId = cursor.getInt(userIdColumn),
                                sectionId = cursor.getInt(sectionIdColumn),
                                bookStatus = cursor.getInt(bookStatusColumn),
                                bookUpdate = cursor.getLong(bookUpdateColumn),
                                bookChapters = cursor.getInt(bookChaptersColumn),
                                lastChapterId = cursor.getInt(lastChapterIdColumn),
                                lastChapterTitle = cursor.getString(lastChapterTitleColumn),
                                isGive = cursor.getInt(isGiveColumn),
                                bookId = cursor.getInt(bookIdColumn),
                                bookName = cursor.getString(bookNameColumn),
                                subClassName = cursor.getString(subClassNameColumn),
                                badgeInfo = badgeInfo,
                                badgeText = cursor.getString(badgeTextColumn),
                                badgeColor = cursor.getString(badgeColorColumn),
                                tId = cursor.getString(tIdColumn),
                                folderName = cursor.getString(folderNameColumn),
                                orderFile = cursor.getFloat(orderFileColumn),
                                order = cursor.getFloat(orderColumn),
                                top = cursor.getInt(topColumn),
                                createTime = cursor.getLong(createTimeColumn),
                                bookUpdateState = cursor.getInt(bookUpdateStateColumn) != 0,
                                bookChecked = cursor.getInt(bookCheckedColumn),
                                totalPv = cursor.getString(totalPvColumn),
                                sourceTotalPv = cursor.getInt(sourceTotalPvColumn)
                            )
                        )
                    }
                    shelfBooks
                } finally {
                    cursor.close()
                    query.release()
                }

                // Drop local entries that are no longer on the cloud shelf
                for (local in localShelf) {
                    // Rows with a positive bookId are books and are matched against the cloud list
                    // by bookId. Rows with bookId 0 are treated as folders, and rows with a
                    // negative bookId are skipped in this loop.
                    if (local.bookId > 0) {
                        if (cloudAllowBooks.none { it.bookId == local.bookId }) {
                            shelfDao.updateOrder(userId, local.bookId)
                        }
                    } else if (local.bookId == 0) {
                        // Only folders with a non-empty name and a top value below 2 are checked;
                        // a folder with top 2 or more is never passed to the folder statement. A
                        // folder row matches the cloud list when some cloud entry's tId equals its
                        // folderName.
                        if (local.folderName.isNotEmpty() && local.top < 2) {
                            if (cloudAllowBooks.none { it.tId == local.folderName }) {
                                val folderName = local.folderName
                                shelfDb.assertNotSuspendingTransaction()
                                val folderStatement = shelfDao.folderStatement
                                // The prepared statement comes from the DAO's pool and binds
                                // argument 1 to the folder name and argument 2 to the user id.
                                val statement = folderStatement.acquire()
                                statement.bindString(1, folderName)
                                statement.bindLong(2, userIdArg)
                                try {
                                    // This transaction nests inside the outer runInTransaction.
                                    // The statement goes back to the pool in the outer finally
                                    // even if executing it throws.
                                    shelfDb.beginTransaction()
                                    try {
                                        statement.executeUpdateDelete()
                                        shelfDb.setTransactionSuccessful()
                                    } finally {
                                        shelfDb.endTransaction()
                                    }
                                } finally {
                                    folderStatement.release(statement)
                                }
                            }
                        }
                    }
                }

                if (needMigrateBook.isNotEmpty()) {
                    // Each local book missing from the cloud list gets the next pair of positions;
                    // with order 5.0 and two such books, they receive 6.0 and then 7.0, and the
                    // later inserts continue from 8.0.
                    for (book in needMigrateBook) {
                        order += 1f
                        orderFile += 1F
                        shelfDao.updateScroll(userId, order, orderFile, book.bookId)
                    }
                }
                shelfDao.clearUserBooks(userId)
                shelfDao.deleteAll()

                // The cloud list is walked from its last entry to its first, so its first entry
                // gets the largest new order value and comes first under the descending order sort
                // used above. A list of 0 or 1 entries is simply copied.
                val cloudSequenceBooks = if (cloudAllowBooks.size <= 1) cloudAllowBooks.toList() else cloudAllowBooks.reversed()

                for (item in cloudSequenceBooks) {
                    // Cloud entries with a positive bookId are books; all others are treated as
                    // folders keyed by tId.
                    if (item.bookId > 0) {
                        // A book is looked up by its bookId as text, so bookId 42 is found under
                        // tId "42". The lookup runs after the clearing calls above, so it sees
                        // only rows those calls leave behind.
                        val book = shelfDao.getBookByTid(userId, item.bookId.toString())
                        if (book == null) {
                            // A book with no local row gets fresh positions from the shared
                            // counters, not the order value from the cloud.
                            order += 1f
                            orderFile += 1f
                            val newShelfBook = BookShelf(
                                userId = userId,
                                sectionId = item.sectionId,
                                bookStatus = item.bookStatus,
                                bookUpdate = item.bookUpdate,
                                bookChapters = item.bookChapters,
                                lastChapterId = item.lastChapterId,
                                lastChapterTitle = item.lastChapterTitle,
                                isGive = item.isGive,
                                bookId = item.bookId,
                                bookName = item.bookName,
                                subClassName = item.subClassName,
                                badgeInfo = item.badgeInfo,
                                badgeText = item.badgeText,
                                badgeColor = item.badgeColor,
                                tId = item.bookId.toString(),
                                folderName = item.folderName.ifEmpty { localProvider.getFolderName(userId) },
                                orderFile = orderFile,
                                order = order,
                                top = item.top,
                                createTime = System.currentTimeMillis() / 1000L,
                                bookChecked = item.bookChecked
                            )
                            // createTime is stored in whole seconds. An empty cloud folderName is
                            // replaced by the provider's folder name for this user.
                            shelfDao.insertBook(newShelfBook)
                        } else {
                            // && binds tighter than ||. The flag is set when the cloud copy is
                            // newer and has a different last chapter (for example, bookUpdate 200
                            // against 100 with differing lastChapterId), or when the stored flag
                            // was already set, or when the cloud reports more chapters.
                            val updateState = item.bookUpdate > book.bookUpdate && item.lastChapterId != book.lastChapterId
                                    || book.bookUpdateState || book.bookChapters < item.bookChapters

                            // Any difference in these fields, including order, orderFile, top or
                            // folderName, makes the local row take over the cloud values.
                            if (book.isGive != item.isGive || book.bookName != item.bookName
                                || book.lastChapterTitle != item.lastChapterTitle
                                || book.lastChapterId != item.lastChapterId
                                || book.bookUpdate != item.bookUpdate || book.badgeInfo != item.badgeInfo
                                || book.top != item.top || book.order != item.order
                                || book.orderFile != item.orderFile || book.folderName != item.folderName
                                || book.badgeColor != item.badgeColor || book.badgeColor != item.badgeColor
                                || book.badgeText != item.badgeText
                                || book.bookChapters != item.bookChapters
                                || book.subClassName != item.subClassName
                                || book.bookChecked != item.bookChecked
                            ) {
                                // updateOrder is called with the book's id before its fields are
                                // overwritten from the cloud entry.
                                shelfDao.updateOrder(userId, book.bookId)
                                // The local object is only modified here; it is written back by
                                // the insertBook call after the update-state handling. Fields not
                                // assigned here keep their local values.
                                book.apply {
                                    tId = item.tId
                                    bookId = item.bookId
                                    this.order = item.order
                                    folderName = item.folderName
                                    this.orderFile = item.orderFile
                                    lastChapterId = item.lastChapterId
                                    bookUpdate = item.bookUpdate
                                    top = item.top
                                    bookName = item.bookName
                                    badgeInfo = item.badgeInfo
                                    badgeText = item.badgeText
                                    lastChapterTitle = item.lastChapterTitle
                                    bookChapters = item.bookChapters
                                    bookChecked = item.bookChecked
                                    this.userId = userId
                                    isGive = item.isGive
                                    badgeColor = item.badgeColor
                                    subClassName = item.subClassName
                                    bookStatus = item.bookStatus
                                }
                            }

                            if (updateState) {
                                // The update-state flag also triggers the book DAO's light
                                // statement for that book, but only if a book row exists for the
                                // id.
                                val bookDao = orderDatabase.bookDao
                                val bookData = bookDao.findBook(item.bookId)
                                if (bookData != null) {
                                    val bookDaoImpl = bookDao as BookDao_Impl
                                    val bookDb = bookDaoImpl.db
                                    bookDb.assertNotSuspendingTransaction()
                                    val lightStatement = bookDaoImpl.updateBookLightStatement
                                    val statement = lightStatement.acquire()
                                    // The statement has a single argument, the book's id.
                                    statement.bindLong(1, bookData.bookId.toLong())
                                    try {
                                        bookDb.beginTransaction()
                                        try {
                                            statement.executeUpdateDelete()
                                            bookDb.setTransactionSuccessful()
                                        } finally {
                                            bookDb.endTransaction()
                                        }
                                    } finally {
                                        lightStatement.release(statement)
                                    }
                                }
                            }
                            // The computed flag is stored even when no other field changed, and
                            // insertBook then writes the local row back.
                            book.bookUpdateState = updateState
                            shelfDao.insertBook(book)
                        }
                    } else {
                        // Folder entry: look up the local folder with the same name
                        val folderQuery = RoomSQLiteQuery.acquire(
                            "select * from book_shelf where userId=? and folderName = ? and bookId <= 0", 2
                        )
                        folderQuery.bindLong(1, userIdArg)
                        folderQuery.bindString(2, item.tId)
                        shelfDb.assertNotSuspendingTransaction()
                        val folderCursor = QueryRunner.query(shelfDb, folderQuery, false)
                        val localFolder = try {
                            val userIdColumn = ColumnIndex.getOrThrow(folderCursor, "userId")
                            val sectionIdColumn = ColumnIndex.getOrThrow(folderCursor, "sectionId")
                            val bookStatusColumn = ColumnIndex.getOrThrow(folderCursor, "bookStatus")
                            val bookUpdateColumn = ColumnIndex.getOrThrow(folderCursor, "bookUpdate")
                            val bookChaptersColumn = ColumnIndex.getOrThrow(folderCursor, "bookChapters")
                            val lastChapterIdColumn = ColumnIndex.getOrThrow(folderCursor, "lastChapterId")
                            val lastChapterTitleColumn = ColumnIndex.getOrThrow(folderCursor, "lastChapterTitle")
                            val isGiveColumn = ColumnIndex.getOrThrow(folderCursor, "isGive")
                            val bookIdColumn = ColumnIndex.getOrThrow(folderCursor, "bookId")
                            val bookNameColumn = ColumnIndex.getOrThrow(folderCursor, "bookName")
                            val subClassNameColumn = ColumnIndex.getOrThrow(folderCursor, "subClassName")
                            val badgeTextColumn = ColumnIndex.getOrThrow(folderCursor, "badgeText")
                            val badgeColorColumn = ColumnIndex.getOrThrow(folderCursor, "badgeColor")
                            val tIdColumn = ColumnIndex.getOrThrow(folderCursor, "tId")
                            val folderNameColumn = ColumnIndex.getOrThrow(folderCursor, "folderName")
                            val orderFileColumn = ColumnIndex.getOrThrow(folderCursor, "orderFile")
                            val orderColumn = ColumnIndex.getOrThrow(folderCursor, "order")
                            val topColumn = ColumnIndex.getOrThrow(folderCursor, "top")
                            val createTimeColumn = ColumnIndex.getOrThrow(folderCursor, "createTime")
                            val bookUpdateStateColumn = ColumnIndex.getOrThrow(folderCursor, "bookUpdateState")
                            val bookCheckedColumn = ColumnIndex.getOrThrow(folderCursor, "bookChecked")
                            val totalPvColumn = ColumnIndex.getOrThrow(folderCursor, "totalPv")
                            val sourceTotalPvColumn = ColumnIndex.getOrThrow(folderCursor, "sourceTotalPv")
                            val vertColumn = ColumnIndex.getOrThrow(folderCursor, "vert")
                            val horzColumn = ColumnIndex.getOrThrow(folderCursor, "horz")
                            // Only the first matching row is used, and no match yields null.
                            if (folderCursor.moveToFirst()) {
                                val badgeInfo = if (folderCursor.isNull(vertColumn) && folderCursor.isNull(horzColumn)) {
                                    null
                                } else {
                                    BadgeInfo(
                                        if (folderCursor.isNull(vertColumn)) null else folderCursor.getString(vertColumn),
                                        if (folderCursor.isNull(horzColumn)) null else folderCursor.getString(horzColumn)
                                    )
                                }
                                BookShelf(
                                    userId = folderCursor.getInt(userIdColumn),
                                    sectionId = folderCursor.getInt(sectionIdColumn),
                                    bookStatus = folderCursor.getInt(bookStatusColumn),
                                    bookUpdate = folderCursor.getLong(bookUpdateColumn),
                                    bookChapters = folderCursor.getInt(bookChaptersColumn),
                                    lastChapterId = folderCursor.getInt(lastChapterIdColumn),
                                    lastChapterTitle = folderCursor.getString(lastChapterTitleColumn),
                                    isGive = folderCursor.getInt(isGiveColumn),
                                    bookId = folderCursor.getInt(bookIdColumn),
                                    bookName = folderCursor.getString(bookNameColumn),
                                    subClassName = folderCursor.getString(subClassNameColumn),
                                    badgeInfo = badgeInfo,
                                    badgeText = folderCursor.getString(badgeTextColumn),
                                    badgeColor = folderCursor.getString(badgeColorColumn),
                                    tId = folderCursor.getString(tIdColumn),
                                    folderName = folderCursor.getString(folderNameColumn),
                                    orderFile = folderCursor.getFloat(orderFileColumn),
                                    order = folderCursor.getFloat(orderColumn),
                                    top = folderCursor.getInt(topColumn),
                                    createTime = folderCursor.getLong(createTimeColumn),
                                    bookUpdateState = folderCursor.getInt(bookUpdateStateColumn) != 0,
                                    bookChecked = folderCursor.getInt(bookCheckedColumn),
                                    totalPv = folderCursor.getString(totalPvColumn),
                                    sourceTotalPv = folderCursor.getInt(sourceTotalPvColumn)
                                )
                            } else {
                                null
                            }
                        } finally {
                            folderCursor.close()
                            folderQuery.release()
                        }
                        if (localFolder == null) {
                            // A new folder advances only the order counter. orderFile keeps its
                            // value, so books placed after it continue their own orderFile
                            // sequence.
                            order += 1f
                            val newFolder = BookShelf(
                                userId = userId,
                                folderName = item.tId,
                                tId = item.tId,
                                top = item.top,
                                order = order,
                                createTime = System.currentTimeMillis() / 1000L
                            )
                            // The new folder uses the cloud tId as both its folderName and its
                            // tId; all other fields take their constructor defaults.
                            shelfDao.insertBook(newFolder)
                        } else {
                            // An existing folder takes the cloud order and top values, then is
                            // written back with insertBook.
                            localFolder.order = item.order
                            localFolder.top = item.top
                            shelfDao.insertBook(localFolder)
                        }
                    }
                }
            }
        }
    }
}
