package app.util

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * The table reading_statistic: per user and day (date, as yyyy-MM-dd) the reading time not yet
 * reported to the server (pendingTimeSeconds).
 */
class ReadingStatisticDao(private val database: RoomDatabase) {

    /** Seconds read on [date] by [userId] that the server has not been told about; 0 when none. */
    fun getPendingTimeSeconds(date: String, userId: Int): Int {
        val query = SimpleSQLiteQuery(
            "select pendingTimeSeconds from `reading_statistic` where date=? and userId=?",
            arrayOf<Any?>(date, userId)
        )
        database.query(query, null).use { cursor ->
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getInt(0) else 0
        }
    }

    /** Marks the reading time of [date] as reported. */
    fun clearPendingTimeSeconds(date: String, userId: Int) {
        database.runInTransaction {
            val statement = database.compileStatement(
                "update `reading_statistic` set pendingTimeSeconds=0 where date=? and userId=?"
            )
            statement.bindString(1, date)
            statement.bindLong(2, userId.toLong())
            statement.use { it.executeUpdateDelete() }
        }
    }
}
