/*
 * Reads and writes the app's Room database held by DatabaseHolder, reaching every DAO through
 * `db.database` on each call. It observes the most recently logged-in user as Rx streams, merges a
 * local favorites list with a cloud shelf list, saves books and user data, and keeps shelf rows,
 * folders and ordering up to date. Most writes follow the same pattern: acquire a shared statement
 * from the DAO, bind its arguments, run it in a transaction, then release it in `finally`. Apart
 * from the Rx stream methods and the deferred insert steps, everything runs blocking on the
 * calling thread, so callers must stay off the main thread and outside suspending Room
 * transactions.
 */
package com.elritix.data.database

import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.RoomDatabase
import app.tracking.CursorUtil

import com.elritix.data.network.model.UserVipOwnerModel

import app.util.BookDao2
import dao.LibraryQueryCallable
import dao.UserQueryCallable

import app.ads.BadgeInfo
import app.ads.Book
import app.ads.BookShelf
import app.ads.ExtendBook
import entity.InterstitialAdItem
import entity.LibraryEntity
import entity.ShelfOrder
import entity.ShelfUpdate
import app.ads.UserEntity

import storage.DatabaseHolder

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Wraps the holder instead of a fixed database, so each method picks up whatever database instance
 * `db.database` returns at call time.
 */
class LocalProvider(val db: DatabaseHolder) {

    /**
     * Re-runs whenever the `user` table changes and emits a list with at most one row: the user
     * with a non-null token and the latest `lastLoginTime`. It emits an empty list when no such
     * user exists.
     */
    fun rxUser(): Flowable<List<UserEntity>> {
        val userDao = db.database.userDao()
        val query = RoomSQLiteQuery.acquire("select * from user where token is not NULL order by lastLoginTime desc limit 1", 0)
        return RxRoom.createFlowable(userDao.database as RoomDatabase, arrayOf("user"), UserQueryCallable(userDao, query, 1))
    }

    /**
     * Emits only the uid, or 0 when no user has a token. Because of `distinctUntilChanged`, a
     * write that leaves the same user on top (for example a coin update on uid 5) emits 5 once,
     * not again.
     */
    fun rxUserIdChanged(): Flowable<Int> {
        val userDao = db.database.userDao()
        val query = RoomSQLiteQuery.acquire("select user.uid from user where token is not NULL order by lastLoginTime desc limit 1", 0)
        return RxRoom.createFlowable(userDao.database as RoomDatabase, arrayOf("user"), UserQueryCallable<List<Int>>(userDao, query, 2))
            .map { ids: List<Int> -> ids.firstOrNull() ?: 0 }
            .distinctUntilChanged()
    }

    /**
     * Merges the user's local favorites with the cloud shelf list `could`, matching on bookId, and
     * returns the merged shelf list. The favorites query runs synchronously on the calling thread.
     * Only the final insert step runs on the io scheduler. Example: local favorites {1, 2} and
     * cloud {2, 3} give [1 (from local), 3 (cloud entry as received), 2 (rebuilt from local
     * data)]. The cloud's own entry for book 2 is dropped in favor of the local one.
     */
    fun bookShelfMigration(could: ArrayList<BookShelf>, uid: Int): Single<List<BookShelf>> {
        val database = db.database
        val historyOpDao = database.historyOpDao()
        // Only rows with `favorite = 1` for this uid are read. The `readTime`, then `favTime`,
        // ascending order carries through to the local-only and shared groups below.
        val query = RoomSQLiteQuery.acquire("select * from extend_book where favorite = 1 and uid=? order by readTime asc, favTime asc", 1)
        query.bindLong(1, uid.toLong())
        val roomDb = historyOpDao.database
        roomDb.assertNotSuspendingTransaction()
        // Every column lookup below uses getColumnIndexOrThrow, so a missing column throws. The
        // `finally` still closes the cursor and releases the query.
        val cursor = androidx.room.util.query(roomDb, query, false, null)
        val list = try {
            val bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId")
            val chapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId")
            val chapterPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition")
            val indexPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "indexPosition")
            val chapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterTitle")
            val readTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readTime")
            val favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite")
            val autoSubscribeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoSubscribe")
            val favTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favTime")
            val isGiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGive")
            val uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid")
            val badgeTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText")
            val badgeColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor")
            val firstChapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstChapterId")
            // The cursor carries a second column literally named `bookId:1`. It is passed to
            // ExtendBook separately from the id inside the embedded Book.
            val joinedBookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId:1")
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val chapterCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterCount")
            val authorNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorName")
            val authorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorId")
            val captionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "caption")
            val shortCaptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortCaption")
            val categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category")
            val subcategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subcategory")
            val lastChapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId")
            val lastChapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle")
            val chapterUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterUpdateTime")
            val voteNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voteNumber")
            val readNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readNumber")
            val statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status")
            val labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label")
            val tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags")
            val wordCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wordCount")
            val sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId")
            val entireSubscribeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entireSubscribe")
            val bookUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateTime")
            val chapterLatestUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterLatestUpdate")
            val evaluationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "evaluation")
            val bookUpdateStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState")
            val scoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "score")
            val bookTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookTag")
            val createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime")
            val copyrightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "copyright")
            val isOriginalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isOriginal")
            val ageClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageClass")
            val authorHomeLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorHomeLink")
            val totalPvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalPv")
            val vipBookLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipBookLabel")
            val bookVipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookVip")
            val isVipPreemptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isVipPreempt")
            val isShortStoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isShortStory")
            val vertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vert")
            val horzIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horz")
            // Pre-sized to the row count, so the list does not grow while rows are read.
            val result = ArrayList<ExtendBook>(cursor.count)
            while (cursor.moveToNext()) {
                // The badge is null only when both `vert` and `horz` are NULL. If one is set, a
                // BadgeInfo is built with the other side null.
                val badgeModel = if (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) {
                    null
                } else {
                    BadgeInfo(
                        if (cursor.isNull(vertIndex)) null else cursor.getString(vertIndex),
                        if (cursor.isNull(horzIndex)) null else cursor.getString(horzIndex)
                    )
                }
                // Book is built positionally, so the argument order must match its constructor
                // exactly. Integer columns are turned into Boolean with `!= 0`.
                val book = Book(
                    cursor.getInt(bookIdIndex),
                    cursor.getString(nameIndex),
                    cursor.getInt(chapterCountIndex),
                    cursor.getString(authorNameIndex),
                    cursor.getInt(authorIdIndex),
                    badgeModel,
                    cursor.getString(captionIndex),
                    cursor.getString(shortCaptionIndex),
                    cursor.getString(categoryIndex),
                    cursor.getString(subcategoryIndex),
                    cursor.getInt(lastChapterIdIndex),
                    cursor.getString(lastChapterTitleIndex),
                    cursor.getLong(chapterUpdateTimeIndex),
                    cursor.getInt(voteNumberIndex),
                    cursor.getInt(readNumberIndex),
                    cursor.getInt(statusIndex),
                    cursor.getString(labelIndex),
                    cursor.getString(tagsIndex),
                    cursor.getInt(wordCountIndex),
                    cursor.getInt(sectionIdIndex),
                    cursor.getInt(entireSubscribeIndex) != 0,
                    cursor.getLong(bookUpdateTimeIndex),
                    cursor.getLong(chapterLatestUpdateIndex),
                    cursor.getString(evaluationIndex),
                    cursor.getInt(bookUpdateStateIndex) != 0,
                    cursor.getFloat(scoreIndex),
                    cursor.getString(bookTagIndex),
                    cursor.getLong(createTimeIndex),
                    cursor.getString(copyrightIndex),
                    cursor.getInt(isOriginalIndex),
                    cursor.getString(ageClassIndex),
                    cursor.getString(authorHomeLinkIndex),
                    cursor.getString(totalPvIndex),
                    cursor.getInt(vipBookLabelIndex),
                    cursor.getInt(bookVipIndex),
                    cursor.getInt(isVipPreemptIndex),
                    cursor.getInt(isShortStoryIndex) != 0
                )
                result.add(
                    ExtendBook(
                        book,
                        cursor.getInt(joinedBookIdIndex),
                        cursor.getInt(chapterIdIndex),
                        cursor.getInt(chapterPositionIndex),
                        cursor.getInt(indexPositionIndex),
                        cursor.getString(chapterTitleIndex),
                        cursor.getLong(readTimeIndex),
                        cursor.getInt(favoriteIndex) != 0,
                        cursor.getInt(autoSubscribeIndex) != 0,
                        cursor.getLong(favTimeIndex),
                        cursor.getInt(isGiveIndex),
                        cursor.getInt(uidIndex),
                        cursor.getString(badgeTextIndex),
                        cursor.getString(badgeColorIndex),
                        cursor.getInt(firstChapterIdIndex)
                    )
                )
            }
            result
        } finally {
            // Closing the cursor and releasing the query here also runs on a thrown exception, so
            // the pooled RoomSQLiteQuery goes back to Room either way.
            cursor.close()
            query.release()
        }

        val books = ArrayList<BookShelf>()
        // Favorites that also appear in the cloud list. Each `find` is a linear scan, so the cost
        // grows with local size times cloud size.
        val delBooks = list.filter { h -> could.find { t -> h.bookId == t.bookId } != null }

        val updateBooks = delBooks.map { h ->
            val t = h.book

            // Folder, both order values and `top` are reset to "" and 0. The shelf `createTime` is
            // taken from the favorite's `favTime`, and `tId` is the bookId as a string.
            BookShelf(
                userId = uid,
                sectionId = t.sectionId,
                bookStatus = t.status,
                bookUpdate = t.bookUpdateTime,
                bookChapters = t.chapterCount,
                lastChapterId = t.lastChapterId,
                lastChapterTitle = t.lastChapterTitle,
                isGive = h.isGive,
                bookId = h.bookId,
                bookName = t.name,
                subClassName = t.subcategory,
                badgeModel = t.badgeModel,
                badgeText = h.badgeText,
                badgeColor = h.badgeColor,
                tId = h.bookId.toString(),
                folderName = "",
                orderFile = 0f,
                order = 0f,
                top = 0,
                createTime = h.favTime,
                bookUpdateState = h.book.bookUpdateState
            )
        }

        // Cloud entries with no matching local favorite. They are added unchanged.
        val systemOnlyBooks = could.filter { t -> list.find { h -> t.bookId == h.bookId } == null }

        // Local favorites with no cloud entry. They are mapped with the same field rules as the
        // shared group above.
        val noSystemBooks = list.filter { h -> could.find { t -> h.bookId == t.bookId } == null }
        val noSystemUpdateBooks = noSystemBooks.map { h ->
            val t = h.book

            BookShelf(
                userId = uid,
                sectionId = t.sectionId,
                bookStatus = t.status,
                bookUpdate = t.bookUpdateTime,
                bookChapters = t.chapterCount,
                lastChapterId = t.lastChapterId,
                lastChapterTitle = t.lastChapterTitle,
                isGive = h.isGive,
                bookId = h.bookId,
                bookName = t.name,
                subClassName = t.subcategory,
                badgeModel = t.badgeModel,
                badgeText = h.badgeText,
                badgeColor = h.badgeColor,
                tId = h.bookId.toString(),
                folderName = "",
                orderFile = 0f,
                order = 0f,
                top = 0,
                createTime = h.favTime,
                bookUpdateState = h.book.bookUpdateState
            )
        }

        // Local-only favorites first, then cloud-only shelves, then favorites also on the cloud shelf.
        books.addAll(noSystemUpdateBooks)
        books.addAll(systemOnlyBooks)
        books.addAll(updateBooks)

        // A null count is treated as an empty shelf. This count is read synchronously, before the
        // Single is created.
        val shelfCount = database.bookShelfDao().countBooks(uid) ?: 0

        // The insert step runs only when the stored row count is below the merged size. Example: 3
        // stored rows and 5 merged entries trigger it; 5 and 5 skip it. Entries are inserted only
        // when no row with the same uid and `tId` exists, so repeats do not duplicate rows.
        return Single.just(books).map<List<BookShelf>> { shelves ->
            if (shelfCount < shelves.size) {
                val bookShelfDao = db.database.bookShelfDao()
                shelves.filter { bookShelfDao.getBookByTid(uid, it.tId) == null }
                    .forEach { bookShelfDao.insertBook(it) }
            }
            // Returns the full merged list whether or not anything was inserted.
            books
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Runs the merge in one transaction. If `mergeBooks` throws, `setTransactionSuccessful` is
     * never reached, so `endTransaction` rolls back every book written so far.
     */
    fun saveBooks(books: ArrayList<Book>, update: Boolean) {
        val bookDao = db.database.bookDao() as BookDao2
        val roomDb = bookDao.database
        roomDb.beginTransaction()
        try {
            BookDao2.mergeBooks(bookDao, books, update)
            roomDb.setTransactionSuccessful()
        } finally {
            roomDb.endTransaction()
        }
    }

    /**
     * Stream of auto-subscribed books for the user, most recently read first. Only changes to the
     * `library` table re-run it; changes to stored books alone do not.
     */
    fun getAutoSubscribeBooks(uid: Int): Flowable<List<Book>> {
        val database = db.database
        val bookDao = database.bookDao()
        val libraryDao = database.libraryDao()
        val query = RoomSQLiteQuery.acquire("select bookId from library where autoSubscribe!=0 and uid=? order by readTime desc", 1)
        query.bindLong(1, uid.toLong())
        // Each id is resolved with a blocking `getBook` inside `map`. Ids with no stored book are
        // dropped, so the result can be shorter than the id list.
        return RxRoom.createFlowable(libraryDao.database, arrayOf("library"), LibraryQueryCallable<List<Int>>(libraryDao, query, 1))
            .map { ids: List<Int> -> ids.mapNotNull { bookDao.getBook(it) } }
    }

    /**
     * Stores the book stamped with the current time in seconds. What is returned depends on the
     * stored copy, if any; it carries the incoming book's data (its tags, intro, ...).
     */
    fun saveBook(book: Book): Book {
        val database = db.database
        val stored = database.bookDao().getBook(book.id)
        // A new book is stored with a fresh `bookUpdateTime`, but the caller gets back the
        // argument itself, without that stamp.
        return if (stored == null) {
            database.bookDao().saveBook(book.copy(bookUpdateTime = System.currentTimeMillis() / 1000))
            book
        } else {
            if (book.chapterUpdateTime == stored.chapterUpdateTime && book.copyright == stored.copyright) {
                val saved = book.copy(bookUpdateTime = System.currentTimeMillis() / 1000)
                database.bookDao().saveBook(saved)
                saved
            } else {
                val update = if (book.chapterUpdateTime > stored.chapterUpdateTime && book.lastChapterId != stored.lastChapterId) {
                    true
                } else {
                    stored.bookUpdateState
                }
                // Keeps the stored `chapterLatestUpdate` rather than the incoming value.
                val updated = book.copy(bookUpdateTime = System.currentTimeMillis() / 1000, chapterLatestUpdate = stored.chapterLatestUpdate, bookUpdateState = update)

                database.bookDao().saveBook(updated)
                updated
            }
        }
    }

    /**
     * Never returns null. When the user has no library row for the book, it returns a fresh
     * LibraryEntity built from the bookId alone, and that entity is not saved.
     */
    fun getLibraryBook(uid: Int, bookId: Int): LibraryEntity {
        return db.database.libraryDao().findLibraryBook(uid, bookId) ?: LibraryEntity(bookId)
    }

    /**
     * Inserts cloud shelf entries whose uid and `tId` are not yet stored, on the io scheduler, and
     * passes the input list through unchanged.
     */
    fun updateBookShelfInfo(couldShelf: ArrayList<BookShelf>, userId: Int): Single<List<BookShelf>> {
        return Single.just(couldShelf).map<List<BookShelf>> { shelves ->
            val bookShelfDao = db.database.bookShelfDao()
            shelves.filter { bookShelfDao.getBookByTid(userId, it.tId) == null }
                .forEach { bookShelfDao.insertBook(it) }
            couldShelf
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Replaces all stored users with the given one, then deletes this uid's rows in the library,
     * subscribe, libraryAll and popup data, and clears the library through a statement with no
     * arguments. Only the user replacement is atomic. Each later cleanup commits in its own
     * transaction, so a failure partway leaves the earlier deletes in place.
     */
    fun saveUser(user: UserEntity) {
        val database = db.database
        val userDao = database.userDao()
        val userDb = userDao.database as RoomDatabase
        // Clearing and inserting share one outer transaction, so a failed insert rolls back the
        // sign-out and the previous user stays signed in.
        userDb.beginTransaction()
        try {
            userDao.deleteAll()
            userDb.assertNotSuspendingTransaction()
            // This nested begin joins the outer transaction. The insert only commits when the
            // outer `setTransactionSuccessful` below is also reached.
            userDb.beginTransaction()
            try {
                userDao.insertionAdapter.insert(user)
                userDb.setTransactionSuccessful()
            } finally {
                userDb.endTransaction()
            }
            userDb.setTransactionSuccessful()
        } finally {
            userDb.endTransaction()
        }

        // The new user's uid selects which per-user rows are deleted. It is bound as a long at
        // position 1 of each deleteByUser statement.
        val uid = user.uid.toLong()

        val libraryDao = database.libraryDao()
        val libraryDb = libraryDao.database
        libraryDb.assertNotSuspendingTransaction()
        // Statements are shared per DAO. Each is released in `finally` so the DAO can hand it out
        // again even when the delete throws.
        val libraryStatement = libraryDao.deleteByUserStatement.acquire()
        libraryStatement.bindLong(1, uid)
        try {
            libraryDb.beginTransaction()
            try {
                libraryStatement.executeUpdateDelete()
                libraryDb.setTransactionSuccessful()
            } finally {
                libraryDb.endTransaction()
            }
        } finally {
            libraryDao.deleteByUserStatement.release(libraryStatement)
        }

        val clearLibraryDao = database.libraryDao()
        val clearLibraryDb = clearLibraryDao.database
        clearLibraryDb.assertNotSuspendingTransaction()
        // `clearStatement` takes no bound arguments. It runs right after the per-user library
        // delete.
        val clearStatement = clearLibraryDao.clearStatement.acquire()
        try {
            clearLibraryDb.beginTransaction()
            try {
                clearStatement.executeUpdateDelete()
                clearLibraryDb.setTransactionSuccessful()
            } finally {
                clearLibraryDb.endTransaction()
            }
        } finally {
            clearLibraryDao.clearStatement.release(clearStatement)
        }

        val subscribeDao = database.subscribeDao()
        val subscribeDb = subscribeDao.database
        subscribeDb.assertNotSuspendingTransaction()
        val subscribeStatement = subscribeDao.deleteByUserStatement.acquire()
        subscribeStatement.bindLong(1, uid)
        try {
            subscribeDb.beginTransaction()
            try {
                subscribeStatement.executeUpdateDelete()
                subscribeDb.setTransactionSuccessful()
            } finally {
                subscribeDb.endTransaction()
            }
        } finally {
            subscribeDao.deleteByUserStatement.release(subscribeStatement)
        }

        val libraryAllDao = database.libraryAllDao()
        val libraryAllDb = libraryAllDao.database
        libraryAllDb.assertNotSuspendingTransaction()
        val libraryAllStatement = libraryAllDao.deleteByUserStatement.acquire()
        libraryAllStatement.bindLong(1, uid)
        try {
            libraryAllDb.beginTransaction()
            try {
                libraryAllStatement.executeUpdateDelete()
                libraryAllDb.setTransactionSuccessful()
            } finally {
                libraryAllDb.endTransaction()
            }
        } finally {
            libraryAllDao.deleteByUserStatement.release(libraryAllStatement)
        }

        val popupDao = database.popupDao()
        val popupDb = popupDao.database
        popupDb.assertNotSuspendingTransaction()
        val popupStatement = popupDao.deleteByUserStatement.acquire()
        popupStatement.bindLong(1, uid)
        try {
            popupDb.beginTransaction()
            try {
                popupStatement.executeUpdateDelete()
                popupDb.setTransactionSuccessful()
            } finally {
                popupDb.endTransaction()
            }
        } finally {
            popupDao.deleteByUserStatement.release(popupStatement)
        }
    }

    /**
     * Deletes the bookmark rows matched by the statement, with `skuId` bound at position 1 and
     * `channel` at position 2, in their own transaction.
     */
    fun deleteBookmark(skuId: String, channel: String) {
        val bookmarkDao = db.database.bookmarkDao()
        val roomDb = bookmarkDao.database
        roomDb.assertNotSuspendingTransaction()
        val statement = bookmarkDao.deleteStatement.acquire()
        statement.bindString(1, skuId)
        statement.bindString(2, channel)
        try {
            roomDb.beginTransaction()
            try {
                statement.executeUpdateDelete()
                roomDb.setTransactionSuccessful()
            } finally {
                roomDb.endTransaction()
            }
        } finally {
            bookmarkDao.deleteStatement.release(statement)
        }
    }

    /**
     * Overwrites nickname and avatar on the argument with the stored user's values before
     * saving. Does nothing when no user is stored.
     */
    fun updateUserLoginInfo(user: UserEntity) {
        val userDao = db.database.userDao()
        userDao.lastLoggedInUser?.let {
            user.nickname = it.nickname
            user.avatar = it.avatar
            // Writes the argument, not the stored row, so every other field of `user` replaces
            // what was stored.
            userDao.updateUser(user)
        }
    }

    /**
     * Loads the last logged-in user, overwrites coin and both premium values, and writes the row
     * back. It does nothing when no user is stored.
     */
    fun updateUserLevel(coin: Int, premium: Int, dedicatedPremium: Int) {
        val userDao = db.database.userDao()
        userDao.lastLoggedInUser?.let {
            it.coin = coin
            it.premium = premium
            it.dedicatedPremium = dedicatedPremium
            userDao.updateUser(it)
        }
    }

    /**
     * Sets the check-in flag on the last logged-in user and saves it. It is a no-op when none is
     * stored.
     */
    fun markUserCheckedIn() {
        val userDao = db.database.userDao()
        userDao.lastLoggedInUser?.let {
            it.hasSignedIn = true
            userDao.updateUser(it)
        }
    }

    /**
     * Copies only the VIP deadline from the model onto the stored user before saving.
     */
    fun updateUserVip(userVipOwner: UserVipOwnerModel) {
        val userDao = db.database.userDao()
        userDao.lastLoggedInUser?.let {
            it.userVipDeadline = userVipOwner.vipDeadline
            userDao.updateUser(it)
        }
    }

    /**
     * Finds the folder row with `top` equal to 2, the value `createDefaultShelf` writes. It
     * returns its folder name, or "" when no row exists or the name is NULL. Only the first
     * matching row is read.
     */
    fun getTopFolderName(uid: Int): String {
        val bookShelfDao = db.database.bookShelfDao()
        val query = RoomSQLiteQuery.acquire("select folderName from book_shelf where userId=? and top == 2", 1)
        query.bindLong(1, uid.toLong())
        val roomDb = bookShelfDao.database as RoomDatabase
        roomDb.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(roomDb, query, false, null)
        val folderName: String? = try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                cursor.getString(0)
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
        return folderName ?: ""
    }

    /**
     * Same `top == 2` filter as `getTopFolderName`, but it maps the whole row. It returns null
     * when there is no match, and only the first row when there are several.
     */
    fun getTopShelfBook(uid: Int): BookShelf? {
        val bookShelfDao = db.database.bookShelfDao()
        val query = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? and top == 2", 1)
        query.bindLong(1, uid.toLong())
        val roomDb = bookShelfDao.database as RoomDatabase
        roomDb.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(roomDb, query, false, null)
        return try {
            // Column indexes are resolved before `moveToFirst`, so a missing column throws even
            // when the result is empty.
            val userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId")
            val sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId")
            val bookStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookStatus")
            val bookUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdate")
            val bookChaptersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookChapters")
            val lastChapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId")
            val lastChapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle")
            val isGiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGive")
            val bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId")
            val bookNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookName")
            val subClassNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subClassName")
            val badgeTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText")
            val badgeColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor")
            val tIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tId")
            val folderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderName")
            val orderFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderFile")
            val orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order")
            val topIndex = CursorUtil.getColumnIndexOrThrow(cursor, "top")
            val createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime")
            val bookUpdateStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState")
            val bookCheckedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookChecked")
            val totalPvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalPv")
            val sourceTotalPvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceTotalPv")
            val vertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vert")
            val horzIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horz")
            if (cursor.moveToFirst()) {
                val badgeModel = if (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) {
                    null
                } else {
                    BadgeInfo(
                        if (cursor.isNull(vertIndex)) null else cursor.getString(vertIndex),
                        if (cursor.isNull(horzIndex)) null else cursor.getString(horzIndex)
                    )
                }
                // Positional constructor call. The column order here must match the BookShelf
                // constructor's parameters.
                BookShelf(
                    cursor.getInt(userIdIndex),
                    cursor.getInt(sectionIdIndex),
                    cursor.getInt(bookStatusIndex),
                    cursor.getLong(bookUpdateIndex),
                    cursor.getInt(bookChaptersIndex),
                    cursor.getInt(lastChapterIdIndex),
                    cursor.getString(lastChapterTitleIndex),
                    cursor.getInt(isGiveIndex),
                    cursor.getInt(bookIdIndex),
                    cursor.getString(bookNameIndex),
                    cursor.getString(subClassNameIndex),
                    badgeModel,
                    cursor.getString(badgeTextIndex),
                    cursor.getString(badgeColorIndex),
                    cursor.getString(tIdIndex),
                    cursor.getString(folderNameIndex),
                    cursor.getFloat(orderFileIndex),
                    cursor.getFloat(orderIndex),
                    cursor.getInt(topIndex),
                    cursor.getLong(createTimeIndex),
                    cursor.getInt(bookUpdateStateIndex) != 0,
                    cursor.getInt(bookCheckedIndex),
                    cursor.getString(totalPvIndex),
                    cursor.getInt(sourceTotalPvIndex)
                )
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Runs the DAO's update statement with uid bound at 1 and bookId at 2, committing it in its
     * own transaction. It then records a ShelfUpdate for the book with 0 as the first value and
     * the flag true.
     */
    fun setTopShelf(bookId: Int, uid: Int) {
        val bookShelfDao2 = db.database.bookShelfDao2()
        val roomDb = bookShelfDao2.database
        roomDb.assertNotSuspendingTransaction()
        val statement = bookShelfDao2.updateStatement.acquire()
        statement.bindLong(1, uid.toLong())
        statement.bindLong(2, bookId.toLong())
        try {
            roomDb.beginTransaction()
            try {
                statement.executeUpdateDelete()
                roomDb.setTransactionSuccessful()
            } finally {
                roomDb.endTransaction()
            }
        } finally {
            bookShelfDao2.updateStatement.release(statement)
        }
        bookShelfDao2.saveShelfUpdate(ShelfUpdate(0, bookId, uid, true))
    }

    /**
     * Deletes ads config rows for the given type, bound as a long at position 1.
     */
    fun deleteAdsConfig(type: Int) {
        val adsConfigDao = db.database.adsConfigDao()
        val roomDb = adsConfigDao.database
        roomDb.assertNotSuspendingTransaction()
        val statement = adsConfigDao.deleteStatement.acquire()
        statement.bindLong(1, type.toLong())
        try {
            roomDb.beginTransaction()
            try {
                statement.executeUpdateDelete()
                roomDb.setTransactionSuccessful()
            } finally {
                roomDb.endTransaction()
            }
        } finally {
            adsConfigDao.deleteStatement.release(statement)
        }
    }

    /**
     * Stores one InterstitialAdItem with the reading position through the popup DAO's insertion
     * adapter. The first field is passed as null. What happens on a conflicting row depends on
     * that adapter.
     */
    fun updateReadingPosition(uid: Int, bookId: Int, chapterId: Int, chapterPosition: Int) {
        val popupDao = db.database.popupDao()
        val item = InterstitialAdItem(null, uid, bookId, chapterId, chapterPosition)
        val roomDb = popupDao.database
        roomDb.assertNotSuspendingTransaction()
        roomDb.beginTransaction()
        try {
            popupDao.insertionAdapter.insert(item)
            roomDb.setTransactionSuccessful()
        } finally {
            roomDb.endTransaction()
        }
    }

    /**
     * Stores one ShelfOrder for the user through the subscribe DAO's insertion adapter, with a
     * null first field.
     */
    fun updateShelfOrder(uid: Int, id: Int, order: Int) {
        val subscribeDao = db.database.subscribeDao()
        val shelfOrder = ShelfOrder(null, id, uid, order)
        val roomDb = subscribeDao.database
        roomDb.assertNotSuspendingTransaction()
        roomDb.beginTransaction()
        try {
            subscribeDao.insertionAdapter.insert(shelfOrder)
            roomDb.setTransactionSuccessful()
        } finally {
            roomDb.endTransaction()
        }
    }

    /**
     * Builds one ShelfUpdate per id, all sharing the same `time` and the flag false, and inserts
     * them as a single batch in one transaction. An empty array inserts nothing.
     */
    fun updateShelfOrders(ids: IntArray, uid: Int, time: Int) {
        val bookShelves = ids.map { b -> ShelfUpdate(time, b, uid, false) }
        val bookShelfDao2 = db.database.bookShelfDao2()
        val roomDb = bookShelfDao2.database
        roomDb.assertNotSuspendingTransaction()
        roomDb.beginTransaction()
        try {
            bookShelfDao2.insertionAdapter.insert(bookShelves)
            roomDb.setTransactionSuccessful()
        } finally {
            roomDb.endTransaction()
        }
    }

    /**
     * Creates the user's default folder row with `top = 2`. Its `tId` and `folderName` are the
     * same fixed label. The two `top == 2` lookups above depend on this row.
     */
    fun createDefaultShelf(uid: Int) {
        db.database.bookShelfDao().insertBook(BookShelf(userId = uid,
            tId = "我的書架",
            folderName = "我的書架",
            orderFile = 0f,
            order = 0f,
            top = 2,
            createTime = System.currentTimeMillis() / 1000
        ))
    }

    /**
     * Adds a book to the shelf, looking it up by uid and the book id as a string. An existing book
     * is only re-topped, and only when either maximum order has reached 10000. A new book is
     * appended after the current maxima. Example: `maxOrder` 41 and `maxOrderFile` 7 give order 42
     * and orderFile 8.
     */
    fun addBookToShelf(book: Book, uid: Int, folderName: String) {
        val database = db.database
        val shelfDao = database.bookShelfDao()
        val existingBook = shelfDao.getBookByTid(uid, book.id.toString())
        val maxOrderFile = shelfDao.getMaxOrderFile(uid)
        val maxOrder = shelfDao.getMaxOrder(uid)
        if (existingBook != null) {
            if (maxOrder >= 10000f || maxOrderFile >= 10000f) {
                // `setTopShelf` opens its own transaction. Inside `runInTransaction` that
                // transaction joins this outer one, so the update and the ShelfUpdate insert
                // commit together.
                database.runInTransaction(Runnable {
                    setTopShelf(book.id, uid)
                })
            }
        }

        if (existingBook == null) {
            // The fields not set below keep the BookShelf no-argument defaults. The badge text and
            // color are not copied from the book.
            val shelf = BookShelf()
            shelf.userId = uid
            shelf.sectionId = book.sectionId
            shelf.bookUpdate = book.bookUpdateTime
            shelf.bookStatus = book.status
            shelf.bookChapters = book.chapterCount
            shelf.lastChapterId = book.lastChapterId
            shelf.lastChapterTitle = book.lastChapterTitle
            shelf.bookId = book.id
            shelf.bookName = book.name
            shelf.subClassName = book.subcategory
            shelf.badgeModel = book.badgeModel
            shelf.tId = book.id.toString()
            shelf.folderName = folderName
            shelf.orderFile = maxOrderFile + 1f
            shelf.order = maxOrder + 1f
            shelf.top = 0
            shelf.createTime = System.currentTimeMillis() / 1000
            shelf.bookUpdateState = false
            shelf.bookChecked = 0
            database.bookShelfDao().insertBook(shelf)
        }
    }
}
