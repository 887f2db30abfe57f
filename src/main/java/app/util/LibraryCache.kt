/*
 * Reads and writes rows of a Room database's library table and runs a reading-progress update. The
 * database constructor fills the Any?-typed fields with an EntityInserter and BookAdapter
 * instances. Each method casts the field it needs back to its concrete type, so the methods need
 * that constructor: with the empty one the fields stay null and the first cast fails. Writes run
 * inside a begin, mark-successful, end transaction. The lookup builds a pooled query, reads one
 * cursor row into a LibraryBook and releases both in a finally block.
 */
package app.util

import androidx.room.RoomSQLiteQuery
import com.elritix.data.database.AppDatabase_Impl
import app.ads.LibraryBook
import app.tracking.CursorUtil
import app.work.WorkScheduler

// השדות משמשים כמשפטי SQL בבנאי עם מסד הנתונים, או כמפות מטמון כשהם מוגדרים מבחוץ
class LibraryCache {
    
    @JvmField
    var executor: Any? = null
    
    @JvmField
    var libraryDao: Any? = null
    
    @JvmField
    var database: Any? = null
    
    // Map ליחידה אחת של FileCache עבור getFileCache
    @JvmField
    var fileCache: Any? = null
    
    // Map ליחידה אחת של BookCache עבור getBookCache
    @JvmField
    var bookCache: Any? = null
    
    // Map ליחידה אחת של ChapterCache עבור getChapterCache
    @JvmField
    var chapterCache: Any? = null
    
    @JvmField
    var clearStatement: Any? = null
    @JvmField
    var queryStatement: Any? = null
    @JvmField
    var updateStatement: Any? = null

    /**
     * Leaves every field null, so saveReadProgress, findLibraryBook and saveLibraryBook each fail
     * on their first cast unless the fields are set from outside.
     */
    constructor()

    /**
     * Stores the database before building the helpers from it, so every helper the methods later
     * cast is bound to this same database.
     */
    constructor(database: AppDatabase_Impl) {
        this.database = database
        // saveLibraryBook casts this field to EntityInserter, so it must keep that type.
        libraryDao = EntityInserter(database, 11)
        BookAdapter(database, 3)
        bookCache = BookAdapter(database, 4)
        chapterCache = BookAdapter(database, 5)
        fileCache = BookAdapter(database, 6)
        updateStatement = BookAdapter(database, 7)
        queryStatement = BookAdapter(database, 8)
        executor = BookAdapter(database, 9)
        clearStatement = BookAdapter(database, 10)
    }

    fun saveReadProgress(bookId: Int, chapterId: Int, readTime: Long) {
        val db = database as AppDatabase_Impl
        // The check runs before the statement is acquired, so a failed check leaves nothing that
        // has to be released.
        db.assertNotSuspendingTransaction()
        // Despite its name, this field holds the BookAdapter set in the database constructor, and
        // its statement performs the progress update.
        val statement = chapterCache as BookAdapter
        val acquired = statement.acquire()
        // Positions 1 to 3 get readTime, chapterId and bookId, in that order. For example, bookId
        // 7, chapterId 42 and readTime 1000 bind 1000, 42 and 7.
        acquired.bindLong(1, readTime)
        acquired.bindLong(2, chapterId.toLong())
        acquired.bindLong(3, bookId.toLong())
        try {
            // If executeUpdateDelete throws, the transaction ends without being marked successful,
            // so endTransaction rolls the update back.
            db.beginTransaction()
            try {
                acquired.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            // This outer finally runs after the inner one, so the statement is handed back whether
            // or not executeUpdate throws; setTransactionSuccessful is skipped on a throw because it follows the
            // update.
            statement.release(acquired)
        }
    }

    fun findLibraryBook(uid: Int, bookId: Int): LibraryBook? {
        // The SQL names bookId before uid, so bookId is bound at 1 and uid at 2, the reverse of
        // the parameter order; findLibraryBook(5, 12) binds 12 and then 5.
        val query = RoomSQLiteQuery.acquire("select * from library where bookId=? and uid=?", 2)
        query.bindLong(1, bookId.toLong())
        query.bindLong(2, uid.toLong())
        val db = database as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        val cursor1 = WorkScheduler
            .query(
                db,
                query,
                false
            )
        try {
            // Each column index is looked up by name once, before any row is read, and then used
            // to pick that column out of the row.
            val columnIndexOrThrow = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "bookId"
                )
            val columnIndexOrThrow2 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "chapterId"
                )
            val columnIndexOrThrow3 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "chapterPosition"
                )
            val columnIndexOrThrow4 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "indexPosition"
                )
            val columnIndexOrThrow5 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "chapterTitle"
                )
            val columnIndexOrThrow6 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "readTime"
                )
            val columnIndexOrThrow7 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "favorite"
                )
            val columnIndexOrThrow8 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "autoSubscribe"
                )
            val columnIndexOrThrow9 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "favTime"
                )
            val columnIndexOrThrow10 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "isGive"
                )
            val columnIndexOrThrow11 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "uid"
                )
            val columnIndexOrThrow12 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "badgeText"
                )
            val columnIndexOrThrow13 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "badgeColor"
                )
            val columnIndexOrThrow14 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "firstChapterId"
                )
            val libraryBook: LibraryBook?
            if (cursor1.moveToFirst()) {
                // The arguments follow the column lookups above in order. favorite and
                // autoSubscribe are stored as integers and become true for any nonzero value, so 1
                // or 2 give true and 0 gives false.
                libraryBook = LibraryBook(
                    cursor1.getInt(
                        columnIndexOrThrow
                    ),
                    cursor1.getInt(
                        columnIndexOrThrow2
                    ),
                    cursor1.getInt(
                        columnIndexOrThrow3
                    ),
                    cursor1.getInt(
                        columnIndexOrThrow4
                    ),
                    cursor1.getString(
                        columnIndexOrThrow5
                    ),
                    cursor1.getLong(
                        columnIndexOrThrow6
                    ),
                    (cursor1.getInt(
                        columnIndexOrThrow7
                    ) != 0),
                    (cursor1.getInt(
                        columnIndexOrThrow8
                    ) != 0),
                    cursor1.getLong(
                        columnIndexOrThrow9
                    ),
                    cursor1.getInt(
                        columnIndexOrThrow10
                    ),
                    cursor1.getInt(
                        columnIndexOrThrow11
                    ),
                    cursor1.getString(
                        columnIndexOrThrow12
                    ),
                    cursor1.getString(
                        columnIndexOrThrow13
                    ),
                    cursor1.getInt(
                        columnIndexOrThrow14
                    )
                )
            } else {
                libraryBook = null
            }
            return libraryBook
        } finally {
            // Runs after the return value is computed or after a thrown error, closing the cursor
            // and handing the query back to Room's pool.
            cursor1.close()
            query.release()
        }
    }

    fun saveLibraryBook(libraryBook: LibraryBook) {
        val db = database as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        // The insert and the success mark share one transaction; if insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
        db.beginTransaction()
        try {
            (libraryDao as EntityInserter).insert(libraryBook)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
