package common

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Byte and database helpers of the number and work code.
 */
object Utils {

    /** Writes [value] as four big-endian bytes into [bytes] at [offset]. */
    @JvmStatic
    fun writeIntBigEndian(value: Int, offset: Int, bytes: ByteArray) {
        bytes[offset] = (value ushr 24).toByte()
        bytes[offset + 1] = (value ushr 16).toByte()
        bytes[offset + 2] = (value ushr 8).toByte()
        bytes[offset + 3] = value.toByte()
    }

    /** Runs a DAO query (Room's DBUtil.query): with [maybeCopy], a large result is copied into memory. */
    @JvmStatic
    fun query(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        androidx.room.util.query(db, query, maybeCopy, null)
}
