/*
 * Writes the shelf changes waiting to be synced into the download table. saveShelfUpdate sends one
 * ShelfUpdate through insertionAdapter inside its own transaction. updateStatement is a separate
 * shared statement on book_shelf that its callers bind and run.
 */
package app.util

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import entity.ShelfUpdate

/** The rows of download: the shelf changes of each user that wait to be synced. */
class BookShelfDao2(val database: RoomDatabase) {

    val insertionAdapter = object : EntityInsertionAdapter<ShelfUpdate>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `download` (`uid`,`bookId`,`time`,`top`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement?, entity: ShelfUpdate) {
            val s = statement!!
            s.bindLong(1, entity.uid.toLong())
            s.bindLong(2, entity.bookId.toLong())
            s.bindLong(3, entity.time.toLong())
            // top is stored as 1 or 0, so a ShelfUpdate with top = true writes 1.
            s.bindLong(4, if (entity.top) 1L else 0L)
        }
    }

    /** Puts book (argument 2) on top of user (argument 1)'s shelf. */
    val updateStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "update book_shelf set top=1 where userId=? and bookId=?"
    }

    fun saveShelfUpdate(update: ShelfUpdate) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the row back.
            insertionAdapter.insert(update)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
