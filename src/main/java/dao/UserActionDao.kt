/*
 * Writes rows of user_action_show_time with a Room insertion adapter inside a transaction, and
 * exposes two shared delete statements whose acquire, bind, execute and release steps are left to
 * the caller. findShowTime runs a query built by the caller and maps its first row.
 */
package dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import entity.UserActionShowTime

/**
 * The rows of user_action_show_time: when each user-action pop was last shown.
 */
class UserActionDao(val db: RoomDatabase) {

    val database: RoomDatabase
        get() = db

    /**
     * Because the insert is INSERT OR REPLACE, inserting an id that already exists overwrites that
     * row.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<UserActionShowTime>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `user_action_show_time` (`id`,`showTime`,`floatDialogClose`) VALUES (?,?,?)"

        override fun bind(statement: SupportSQLiteStatement?, entity: UserActionShowTime) {
            // The int fields are widened to long for binding, and the boolean is stored as 1 or 0.
            statement!!.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.showTime.toLong())
            statement.bindLong(3, if (entity.floatDialogClose) 1L else 0L)
        }
    }

    /** Deletes every row. */
    val deleteAllStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String = "delete from user_action_show_time"
    }

    /** Deletes the rows shown at or before the time bound to its one argument. */
    val deleteOlderStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String = "delete from user_action_show_time where showTime<= ?"
    }

    fun insert(entity: UserActionShowTime) {
        // Fails when called inside a suspending Room transaction. The begin/end pair around the
        // insert makes the write atomic.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertionAdapter.insert(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** The first row [query] selects, or null; the query is not released here. */
    fun findShowTime(query: RoomSQLiteQuery): UserActionShowTime? {
        val cursor: Cursor = db.query(query)
        try {
            // The column indices are looked up before moveToFirst, so a query that lacks a column
            // throws even when it returns no rows.
            val idIndex = cursor.getColumnIndexOrThrow("id")
            val showTimeIndex = cursor.getColumnIndexOrThrow("showTime")
            val closeIndex = cursor.getColumnIndexOrThrow("floatDialogClose")
            return if (cursor.moveToFirst()) {
                // Any nonzero floatDialogClose reads as true.
                UserActionShowTime(cursor.getInt(idIndex), cursor.getInt(showTimeIndex), cursor.getInt(closeIndex) != 0)
            } else {
                null
            }
        } finally {
            cursor.close()
        }
    }
}
