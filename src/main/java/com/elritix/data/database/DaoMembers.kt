package com.elritix.data.database

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.ads.UserEntity
import app.util.BookDao2
import app.util.EntityInserter
import app.util.EventLatchListener
import app.util.MultiCallback
import app.util.NotificationPayload
import app.util.TaggedDelegate
import app.util.UserStoreFactory
import dao.RowReaders
import entity.LibraryEntity
import java.util.WeakHashMap

/*
 * The members the data layer reads on the DAOs that AppDatabase_Impl builds for the tables
 * library (EventLatchListener), shelf_op (TaggedDelegate), history_op (MultiCallback), subscribe
 * (NotificationPayload), user (UserStoreFactory) and book (BookDao2): their database, their
 * prepared statements and their row reads and writes.
 */

private val statements = WeakHashMap<Any, HashMap<String, SharedSQLiteStatement>>()

/**
 * The statement [sql] of [dao], prepared once per DAO and reused, as Room's DAOs keep theirs.
 */
internal fun sharedStatement(dao: Any, db: RoomDatabase, sql: String): SharedSQLiteStatement =
    synchronized(statements) {
        statements.getOrPut(dao) { HashMap() }.getOrPut(sql) { SqlStatement(db, sql) }
    }

/** Runs [statement] with the values [bind] sets, in its own transaction; the number of rows changed. */
internal fun RoomDatabase.runStatement(statement: SharedSQLiteStatement, bind: (SupportSQLiteStatement) -> Unit): Int {
    assertNotSuspendingTransaction()
    val stmt = statement.acquire()
    bind(stmt)
    try {
        beginTransaction()
        try {
            val count = stmt.executeUpdateDelete()
            setTransactionSuccessful()
            return count
        } finally {
            endTransaction()
        }
    } finally {
        statement.release(stmt)
    }
}

// ---- library ------------------------------------------------------------------------------

val EventLatchListener.db: RoomDatabase
    get() = executor as RoomDatabase

val EventLatchListener.database: RoomDatabase
    get() = executor as RoomDatabase

/** Takes book (argument 1) out of user (argument 2)'s library. */
val EventLatchListener.deleteStatement: SharedSQLiteStatement
    get() = sharedStatement(this, db, "delete from library where bookId=? and uid=?")

/** Sets whether book (argument 2) of user (argument 3) buys its chapters automatically (argument 1). */
val EventLatchListener.updateStatement: SharedSQLiteStatement
    get() = sharedStatement(this, db, "update library set autoSubscribe=? where bookId=? and uid=?")

/** Deletes the library rows of the user bound to its one argument. */
val EventLatchListener.deleteByUserStatement: SharedSQLiteStatement
    get() = sharedStatement(this, db, "delete from library where uid=?")

/** Deletes the rows that hold nothing: books neither on a shelf nor read. */
val EventLatchListener.clearStatement: SharedSQLiteStatement
    get() = sharedStatement(this, db, "delete from library where favorite=0 and chapterId=0")

/** The library row of [bookId] for user [uid], or null. */
fun EventLatchListener.find(uid: Int, bookId: Int): LibraryEntity? {
    val query = RoomSQLiteQuery.acquire("select * from library where uid=? and bookId=? limit 1", 2)
    query.bindLong(1, uid.toLong())
    query.bindLong(2, bookId.toLong())
    db.assertNotSuspendingTransaction()
    val cursor = androidx.room.util.query(db, query, false, null)
    return try {
        if (cursor.moveToFirst()) RowReaders.library(cursor) else null
    } finally {
        cursor.close()
        query.release()
    }
}

fun EventLatchListener.findLibraryBook(uid: Int, bookId: Int): LibraryEntity? = find(uid, bookId)

private val EventLatchListener.libraryInserter: EntityInsertionAdapter<LibraryEntity>
    get() = synchronized(statements) {
        @Suppress("UNCHECKED_CAST")
        libraryInserters.getOrPut(this) { LibraryInserter(db) } as EntityInsertionAdapter<LibraryEntity>
    }

private val libraryInserters = WeakHashMap<Any, Any>()

private class LibraryInserter(db: RoomDatabase) : EntityInsertionAdapter<LibraryEntity>(db) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `library` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`," +
            "`chapterTitle`,`readTime`,`favorite`,`autoSubscribe`,`favTime`,`isGive`,`uid`,`badgeText`," +
            "`badgeColor`,`firstChapterId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement?, entity: LibraryEntity) {
        statement!!
        statement.bindLong(1, entity.bookId.toLong())
        statement.bindLong(2, entity.chapterId.toLong())
        statement.bindLong(3, entity.chapterPosition.toLong())
        statement.bindLong(4, entity.indexPosition.toLong())
        statement.bindString(5, entity.chapterTitle)
        statement.bindLong(6, entity.readTime)
        statement.bindLong(7, if (entity.favorite) 1L else 0L)
        statement.bindLong(8, if (entity.autoSubscribe) 1L else 0L)
        statement.bindLong(9, entity.favTime)
        statement.bindLong(10, entity.isGive.toLong())
        statement.bindLong(11, entity.uid.toLong())
        statement.bindString(12, entity.badgeText)
        statement.bindString(13, entity.badgeColor)
        statement.bindLong(14, entity.firstChapterId.toLong())
    }
}

/** Stores [entity], replacing the row of the same book and user. */
fun EventLatchListener.insert(entity: LibraryEntity) {
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
        libraryInserter.insert(entity)
        db.setTransactionSuccessful()
    } finally {
        db.endTransaction()
    }
}

/** Puts [bookId] back on user [uid]'s shelf, keeping the time it was first added ([favTime]). */
fun EventLatchListener.markFavorite(uid: Int, bookId: Int, favTime: Long) {
    db.runStatement(sharedStatement(this, db, "update library set favorite=1, favTime=? where uid=? and bookId=?")) {
        it.bindLong(1, favTime)
        it.bindLong(2, uid.toLong())
        it.bindLong(3, bookId.toLong())
    }
}

// ---- shelf_op -----------------------------------------------------------------------------

val TaggedDelegate.db: RoomDatabase
    get() = delegate as RoomDatabase

/** Deletes the shelf ops of the user (argument 2) up to the id (argument 1): those already sent. */
val TaggedDelegate.deleteStatement: SharedSQLiteStatement
    get() = sharedStatement(this, db, "delete from `shelf_op` where id <= ? and uid=?")

// ---- history_op ---------------------------------------------------------------------------

val MultiCallback.db: RoomDatabase
    get() = target as RoomDatabase

val MultiCallback.database: RoomDatabase
    get() = target as RoomDatabase

/** Deletes every history op of the user bound to its one argument. */
val MultiCallback.clearStatement: SharedSQLiteStatement
    get() = sharedStatement(this, db, "delete from history_op where uid=?")

// ---- subscribe ----------------------------------------------------------------------------

val NotificationPayload.db: RoomDatabase
    get() = title as RoomDatabase

val NotificationPayload.database: RoomDatabase
    get() = title as RoomDatabase

/** The DAO's insertion adapter. */
val NotificationPayload.insertionAdapter: EntityInserter
    get() = body as EntityInserter

/** Deletes the subscriptions of the user bound to its one argument. */
val NotificationPayload.deleteByUserStatement: SharedSQLiteStatement
    get() = sharedStatement(this, db, "delete from subscribe where userId=?")

// ---- user ---------------------------------------------------------------------------------

/** The user insertion adapter (user rows replace the row of the same uid). */
val UserStoreFactory.insertionAdapter: EntityInserter
    get() = insertDao as EntityInserter

/** The signed-in user: the most recently signed-in row that still holds a token, or null. */
val UserStoreFactory.lastLoggedInUser: UserEntity?
    get() = getLastLoggedInUser()

// ---- book ---------------------------------------------------------------------------------

val BookDao2.database: RoomDatabase
    get() = __db

// ---- the user row under the names LocalProvider reads it by --------------------------------

var UserEntity.nickname: String
    get() = nick
    set(value) {
        nick = value
    }

/** Whether the user has checked in today. */
var UserEntity.hasSignedIn: Boolean
    get() = checkedIn
    set(value) {
        checkedIn = value
    }

/** When the VIP membership ends (seconds). */
var UserEntity.userVipDeadline: Long
    get() = vipExpiredTime
    set(value) {
        vipExpiredTime = value
    }

/** The signed-in user's row, or null. */
fun UserStoreFactory.queryUser(): UserEntity? = getLastLoggedInUser()

// ---- book, book_shelf ------------------------------------------------------------------------

val BookDao2.db: RoomDatabase
    get() = __db

/** Deletes the stored book (argument 1). */
val BookDao2.deleteStatement: SharedSQLiteStatement
    get() = sharedStatement(this, __db, "delete from book where bookId=?")

val app.util.BookShelfDao.db: RoomDatabase
    get() = database as RoomDatabase
